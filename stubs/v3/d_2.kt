package v3

/** Minified media3 `androidx.media3.extractor.text.Subtitle`. */
typealias d_2 = androidx.media3.extractor.text.Subtitle
