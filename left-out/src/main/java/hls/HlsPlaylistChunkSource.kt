/*
 * Chunk source that overrides the base decision in a and otherwise behaves as j_2 with the given
 * arguments. The override acts only when chunklessPreparation is on, the cached chunk is flagged
 * too short, and both a segment index and a playlist are present. It then compares the summed
 * durations of the later segments with the first part's duration and accepts only a near match.
 */
package hls

import D2.d_2
import D2.j_2
import D2.m_2
import F2.c_2
import F2.h_2
import F2.k_2

import android.net.Uri

import androidx.media3.common.Format

import datasource.DataTypeHlsDataSourceFactory

import t2.G_2

import x2.n_2

class HlsPlaylistChunkSource(
  extractorFactory: d_2,
  playlistTracker: c_2,
  playlistUrls: Array<Uri>,
  playlistFormats: Array<Format>,
  dataSourceFactory: DataTypeHlsDataSourceFactory?,
  mediaTransferListener: G_2?,
  timestampAdjusterProvider: g6.d_2,
  muxedCaptionFormats: List<Format>?,
  playerId: n_2,
  private val chunklessPreparation: Boolean
): j_2(
  extractorFactory,
  playlistTracker,
  playlistUrls,
  playlistFormats,
  dataSourceFactory,
  mediaTransferListener,
  timestampAdjusterProvider,
  muxedCaptionFormats,
  playerId
) {
  override fun a(
    segmentBaseHolder: m_2?,
    playlist: k_2?,
    cachedChunkTooShort: Boolean
  ): Boolean {
    if (chunklessPreparation && cachedChunkTooShort && segmentBaseHolder != null) {
      val segmentIndexToReplace = segmentBaseHolder.o
      if (segmentIndexToReplace != -1 && playlist != null) {
        val hlsPart = playlist.r?.firstOrNull()?.let { it as h_2 }
        if (hlsPart != null) {
          val segments = playlist.s
          if (segments.size > segmentIndexToReplace) {
            var cachedDurationUs = 0L
            var segmentDurationUs = 0L
            // Segments flagged m reuse the last unflagged duration, which is zero before any is
            // seen, so they count at that length.
            for (segment in segments.drop(segmentIndexToReplace + 1)) {
              if (!segment.m) {
                segmentDurationUs = segment.c
              }
              cachedDurationUs += segmentDurationUs
            }
            // Example: two following segments of 2,000,000 each sum to 4,000,000; against a part
            // of 4,020,000 the ratio is about 0.995 and passes. When the index is the last segment
            // the sum is 0 and the result is false. A part duration of 0 gives NaN or infinity,
            // which is also false.
            val ratio = (cachedDurationUs.toFloat() / hlsPart.c).toDouble()
            return ratio in (0.99..1.01)
          }
        }
      }
    }

    // Every case that skips the check returns true.
    return true
  }
}
