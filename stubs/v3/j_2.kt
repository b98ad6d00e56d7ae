package v3

/** Minified media3 `SubtitleParser.Factory`. */
typealias j_2 = androidx.media3.extractor.text.SubtitleParser.Factory
