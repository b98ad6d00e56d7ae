package Q7

/** Minified Bitmovin ID3 `BinaryFrame`. */
typealias b_2 = com.bitmovin.player.api.metadata.id3.BinaryFrame
