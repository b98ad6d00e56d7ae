package A2

/** Minified media3 `RangedUri`. */
typealias j_2 = androidx.media3.exoplayer.dash.manifest.RangedUri
