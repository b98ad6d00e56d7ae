package app.lottie

/** Lottie's `com.airbnb.lottie.network.FileExtension` (JSON, ZIP, GZIP), as the merged cache names it. */
typealias FileExtension = com.airbnb.lottie.network.FileExtension

/** Minified `FileExtension`. */
typealias b_2 = com.airbnb.lottie.network.FileExtension
