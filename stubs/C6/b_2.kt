package C6

/** Minified Amplitude `com.amplitude.common.Logger`. */
typealias b_2 = com.amplitude.common.Logger

/** `debug(message)` */
fun com.amplitude.common.Logger.d(message: String) = debug(message)
