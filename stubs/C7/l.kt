package C7

/** Minified Bitmovin `PlayerWarningCode`. */
typealias l = com.bitmovin.player.api.deficiency.PlayerWarningCode
