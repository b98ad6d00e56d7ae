package Q7

/** Minified Bitmovin ID3 `TextInformationFrame`. */
typealias i_2 = com.bitmovin.player.api.metadata.id3.TextInformationFrame
