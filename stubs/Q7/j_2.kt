package Q7

/** Minified Bitmovin ID3 `UrlLinkFrame`. */
typealias j_2 = com.bitmovin.player.api.metadata.id3.UrlLinkFrame
