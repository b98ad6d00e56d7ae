package C2

/** Minified media3 `DrmSessionEventListener`. */
typealias r_2 = androidx.media3.exoplayer.drm.DrmSessionEventListener
