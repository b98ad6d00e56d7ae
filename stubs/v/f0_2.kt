package v

/** Minified Compose animation state (a `State` of the transition's animated value). */
typealias f0_2 = androidx.compose.runtime.State<Any?>
