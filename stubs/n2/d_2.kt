package n2

/** Minified media3 `androidx.media3.common.AudioAttributes`. */
typealias d_2 = androidx.media3.common.AudioAttributes
