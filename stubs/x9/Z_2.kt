package x9

/** Minified Bitmovin `DefaultSource`. */
typealias Z_2 = com.bitmovin.player.api.source.DefaultSource
