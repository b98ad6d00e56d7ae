package component

/** An application that makes the app's image loader (Coil's factory interface). */
typealias ComponentHolder = coil.ImageLoaderFactory
