package Ne

/** Minified `androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy`. */
typealias l = androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
