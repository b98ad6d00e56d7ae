package app.lottie

/** The network cache of the Lottie loads under its minified name: the merged [MultiDelegate]. */
typealias c_2 = MultiDelegate
