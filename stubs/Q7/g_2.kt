package Q7

/** Minified Bitmovin ID3 `Id3Frame`. */
typealias g_2 = com.bitmovin.player.api.metadata.id3.Id3Frame
