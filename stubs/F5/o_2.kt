package F5

/** Minified Coil `ImageLoader` (the image loader handed to the main screen). */
typealias o_2 = coil.ImageLoader
