package b9

/** Minified Bitmovin `DefaultAdConfig`. */
typealias c_2 = com.bitmovin.player.api.advertising.DefaultAdConfig
