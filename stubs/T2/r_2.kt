package T2

/** Minified media3 `ParsingLoadable.Parser` (of any manifest). */
typealias r_2 = androidx.media3.exoplayer.upstream.ParsingLoadable.Parser<Any>
