package config

/** The image loader's logger: Coil's Logcat logger at debug level. */
typealias ComponentConfig = coil.util.DebugLogger
