package advertising

/** Bitmovin `com.bitmovin.player.api.advertising.AdData` (stand-in SDK). */
typealias AdData = com.bitmovin.player.api.advertising.AdData
