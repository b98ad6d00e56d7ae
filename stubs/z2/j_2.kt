package z2

/** Minified media3 `DashSegmentIndex`. */
typealias j_2 = androidx.media3.exoplayer.dash.DashSegmentIndex
