package analyticsutil

/** The Bitmovin Analytics collector's settings (stand-in in package config). */
typealias LogConfig = config.LogConfig
