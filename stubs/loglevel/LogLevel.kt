package loglevel

/** The Bitmovin Analytics log level (stand-in in package analytics). */
typealias LogLevel = analytics.LogLevel
