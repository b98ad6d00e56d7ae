package Q7

/** Minified Bitmovin ID3 `ApicFrame`. */
typealias a_2 = com.bitmovin.player.api.metadata.id3.ApicFrame
