package Q7

/** Minified Bitmovin ID3 `PrivFrame`. */
typealias h_2 = com.bitmovin.player.api.metadata.id3.PrivFrame
