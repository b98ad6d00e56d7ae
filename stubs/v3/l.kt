package v3

/** Minified media3 `SubtitleParser`. */
typealias l = androidx.media3.extractor.text.SubtitleParser
