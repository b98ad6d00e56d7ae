/*
 * Period source that substitutes its own chunk sources and sample stream wrappers for each track.
 * h builds an HlsPlaylistChunkSource whose data source factory tags loads with a data type chosen
 * by track type. It sets t on that source from useSessionKeys and passes it, with inherited
 * fields, to a ConfigurableHlsSampleStreamWrapper. g reports allowChunkless in place of the base
 * value, while chunklessPreparation reaches only the chunk source.
 */
package hls

import C2.q_2
import C2.v_2

import D2.d_2
import D2.k_2
import D2.o_2
import D2.t_2

import F2.c_2

import F3.D_2

import Ne.l

import T2.b_2

import android.net.Uri

import androidx.media3.common.DrmInitData
import androidx.media3.common.Format

import datasource.DataTypeHlsDataSourceFactory

import t2.G_2

import x2.n_2

class HlsPlaylistPeriodSource(
  extractorFactory: d_2,
  playlistTracker: c_2,
  dataSourceFactory: k_2,
  mediaTransferListener: G_2?,
  drmSessionManager: v_2,
  drmEventDispatcher: q_2?,
  loadErrorHandlingPolicy: l,
  mediaSourceEventDispatcher: D_2?,
  allocator: b_2,
  compositeSequenceableLoaderFactory: P2.o_2,
  allowChunklessPreparation: Boolean,
  metadataType: Int,
  playerId: n_2,
  private val allowChunkless: Boolean,
  private val useSessionKeys: Boolean,
  private val chunklessPreparation: Boolean
): o_2(
  extractorFactory,
  playlistTracker,
  dataSourceFactory,
  mediaTransferListener,
  drmSessionManager,
  drmEventDispatcher,
  loadErrorHandlingPolicy,
  mediaSourceEventDispatcher,
  allocator,
  compositeSequenceableLoaderFactory,
  allowChunklessPreparation,
  metadataType,
  playerId
) {
  /**
   * Returns this class's own flag rather than the allowChunklessPreparation argument given to o_2.
   */
  @Suppress("ktlint:standard:function-signature")
  override fun g(): Boolean = allowChunkless

  override fun h(
    uid: String,
    trackType: Int,
    playlistUrls: Array<Uri>,
    playlistFormats: Array<Format>,
    bifFormat: Format?,
    muxedCaptionFormats: List<Format>?,
    overridingDrmInitData: Map<String, DrmInitData>,
    li: Long
  ): t_2 {
    // Chunk loads of each track type are tagged with their own data type.
    val dataType = when (trackType) {
      // Track types 0, 1 and 3 map to 10001, 10002 and 10003; any other type, such as 2, maps to
      // 1.
      0 -> 10001
      1 -> 10002
      3 -> 10003
      else -> 1
    }
    val chunkSource = HlsPlaylistChunkSource(
      extractorFactory,
      playlistTracker,
      playlistUrls,
      playlistFormats,
      DataTypeHlsDataSourceFactory(
        dataType,
        dataSourceFactory
      ),
      d,
      timestampAdjusterProvider,
      muxedCaptionFormats,
      playerId,
      chunklessPreparation
    ).apply {
      // Applied after construction, so the chunk source receives the flag only once it is fully
      // built.
      t = useSessionKeys
    }
    // Each call returns a new wrapper over a new chunk source; nothing is shared between tracks.
    return ConfigurableHlsSampleStreamWrapper(
      uid,
      trackType,
      o,
      chunkSource,
      overridingDrmInitData,
      this.i,
      li,
      bifFormat,
      e,
      f,
      g,
      this.h
    )
  }
}
