/*
 * Builds ConfigurableHlsMediaSource instances in place of the library factory's usual sources,
 * reusing the inherited factory state. The three public flags are read only when b runs, so set
 * them before building; sources already built keep the values they were given.
 */
package hls

import D2.d_2
import D2.k_2
import D2.p

import N.q_2

import androidx.media3.exoplayer.hls.HlsMediaSource

import app.ads.bridge.x_2

class HlsMediaSourceFactory(
  dataSourceFactory: k_2
): HlsMediaSource.Factory(dataSourceFactory) {
  var allowChunkless: Boolean = false
  var useSessionKeys: Boolean = false
  var useMediaTimestamps: Boolean = false

  override fun b(mediaItem: x_2): p {
    // The media item must carry b; a null value throws here.
    val localConfig = mediaItem.b!!
    // The extractor factory is created once and stored back into b, so later builds reuse the same
    // instance.
    var localExtractorFactory: d_2? = b
    if (localExtractorFactory == null) {
      localExtractorFactory = d_2()
      b = localExtractorFactory
    }
    val subtitleParserFactory = c
    if (subtitleParserFactory != null) {
      localExtractorFactory.a = subtitleParserFactory
    }

    localExtractorFactory.b = d

    val streamKeys = localConfig.streamKeys
    // With stream keys, e is wrapped by q_2 together with the keys; without them, e itself is used
    // and must be non-null.
    val playlistParserFactory = if (streamKeys.isNotEmpty()) {
      q_2(e, streamKeys)
    } else {
      e!!
    }

    val mediaSource = ConfigurableHlsMediaSource(
      mediaItem,
      hlsDataSourceFactory,
      localExtractorFactory,
      compositeSequenceableLoaderFactory,
      h.get(mediaItem),
      loadErrorHandlingPolicy,
      f.b(hlsDataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory),
      l_2,
      j,
      k,
      allowChunkless,
      useSessionKeys,
      useMediaTimestamps
    )

    return mediaSource
  }
}
