package s4

/** The generated code's name for the detector of an active VPN. */
typealias CacheStore = connectivity.VpnDetector
