package n6

/** Minified Amplitude `com.amplitude.core.Amplitude`. */
typealias c_2 = com.amplitude.core.Amplitude
