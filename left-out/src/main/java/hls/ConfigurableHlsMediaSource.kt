/*
 * Extends the base media source p so that every media period it creates is an
 * HlsPlaylistPeriodSource carrying three extra flags. The constructor forwards the standard
 * arguments to p unchanged and keeps allowChunkless, useSessionKeys and useMediaTimestamps for
 * itself. b then gathers per-period dispatchers and inherited fields and hands them, with the
 * flags, to the new period.
 */
package hls

import C2.v_2

import D2.d_2
import D2.k_2
import D2.p

import F2.c_2

import Ne.l

import P2.E_2
import P2.G_2
import P2.o_2

import T2.b_2

import app.ads.bridge.x_2

class ConfigurableHlsMediaSource(
  mediaItem: x_2?,
  dataSourceFactory: k_2,
  mediaExtractorFactory: d_2?,
  compositeSequenceableLoaderFactory: o_2,
  getDrmSessionManager: v_2?,
  loadErrorHandlingPolicy: l,
  playlistTracker: c_2?,
  timestampAdjusterInitializationTimeoutMs: Long,
  allowChunklessPreparation: Boolean,
  metadataType: Int,
  private val allowChunkless: Boolean,
  private val useSessionKeys: Boolean,
  private val useMediaTimestamps: Boolean
) : p(
    mediaItem,
    dataSourceFactory,
    mediaExtractorFactory,
    compositeSequenceableLoaderFactory,
    getDrmSessionManager,
    loadErrorHandlingPolicy,
    playlistTracker,
    timestampAdjusterInitializationTimeoutMs,
    allowChunklessPreparation,
    metadataType
  ) {
  /**
   * Builds a fresh period on each call. The flags are passed by position, so useMediaTimestamps
   * goes into the period source's last constructor parameter.
   */
  override fun b(
    mediaPeriodId: G_2?,
    allocator: b_2,
    startPositionUs: Long
  ): E_2 {
    val mediaSourceEventDispatcher = q(mediaPeriodId)
    val drmEventDispatcher = p(mediaPeriodId)
    val playerId = g
    q2.b_2.k(playerId)
    return HlsPlaylistPeriodSource(
      extractorFactory,
      playlistTracker,
      dataSourceFactory,
      r,
      drmSessionManager,
      drmEventDispatcher,
      loadErrorHandlingPolicy,
      mediaSourceEventDispatcher,
      allocator,
      compositeSequenceableLoaderFactory,
      m,
      n,
      playerId,
      allowChunkless,
      useSessionKeys,
      useMediaTimestamps
    )
  }
}
