package Q7

/** Minified Bitmovin ID3 `GeobFrame`. */
typealias f_2 = com.bitmovin.player.api.metadata.id3.GeobFrame
