package app.mapping

/** Turns one response item into the app's model. */
typealias ResponseMapper = (Any?) -> Any?
