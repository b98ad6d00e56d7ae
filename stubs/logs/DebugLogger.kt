package logs

/** Amplitude's logger. */
typealias DebugLogger = com.amplitude.common.Logger
