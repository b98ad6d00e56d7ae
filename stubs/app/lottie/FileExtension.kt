package app.lottie

/** Minified `FileExtension`. */
typealias b_2 = com.airbnb.lottie.network.FileExtension
