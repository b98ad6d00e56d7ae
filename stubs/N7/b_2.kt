package N7

/** Minified Bitmovin `Metadata`. */
typealias b_2 = com.bitmovin.player.api.metadata.Metadata
