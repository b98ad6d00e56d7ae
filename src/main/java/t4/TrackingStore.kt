package t4

/** The generated code's name for the provider of the app's (and the server dictionary's) strings. */
typealias TrackingStore = resources.StringResourceProvider
