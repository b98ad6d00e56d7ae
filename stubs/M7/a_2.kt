package M7

/** Minified Bitmovin `VideoQuality`. */
typealias a_2 = com.bitmovin.player.api.media.video.quality.VideoQuality
