package mediasource

/** Bitmovin `Source` (stand-in SDK). */
typealias PlayerSource = com.bitmovin.player.api.source.Source
