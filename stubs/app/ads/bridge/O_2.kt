package app.ads.bridge

/** Minified media3 `TrackGroup`. */
typealias O_2 = androidx.media3.common.TrackGroup
