package n2

/** Minified `androidx.media3.common.Metadata.Entry`. */
typealias B_2 = androidx.media3.common.Metadata.Entry
