package Q7

/** Minified Bitmovin ID3 `ChapterTocFrame`. */
typealias d_2 = com.bitmovin.player.api.metadata.id3.ChapterTocFrame
