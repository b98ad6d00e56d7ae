package Q7

/** Minified Bitmovin ID3 `ChapterFrame`. */
typealias c_2 = com.bitmovin.player.api.metadata.id3.ChapterFrame
