package component

/**
 * The app's image loader (Coil), built by Mobile1001Application.buildComponent() and handed to the
 * main screen for every remote image.
 */
typealias AppComponent = coil.ImageLoader
