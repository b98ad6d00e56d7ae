package w7

/** Minified Bitmovin `Ad`. */
typealias a_2 = com.bitmovin.player.api.advertising.Ad
