package P6

/** Minified Amplitude `com.amplitude.id.Identity`. */
typealias a_2 = com.amplitude.id.Identity
