package v7

/** Minified Bitmovin `com.bitmovin.player.api.Player` (stand-in SDK). */
typealias b_2 = com.bitmovin.player.api.Player
