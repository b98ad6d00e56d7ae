package C7

/** Minified Bitmovin `SourceErrorCode`. */
typealias n_2 = com.bitmovin.player.api.deficiency.SourceErrorCode
