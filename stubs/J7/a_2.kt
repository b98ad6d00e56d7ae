package J7

/** Minified Bitmovin `AudioQuality`. */
typealias a_2 = com.bitmovin.player.api.media.audio.quality.AudioQuality
