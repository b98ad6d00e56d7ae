package Q7

/** Minified Bitmovin ID3 `CommentFrame`. */
typealias e_2 = com.bitmovin.player.api.metadata.id3.CommentFrame
