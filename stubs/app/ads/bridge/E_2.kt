package app.ads.bridge

/** Minified media3 `ParserException`. */
typealias E_2 = androidx.media3.common.ParserException
