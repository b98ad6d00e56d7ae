package functions

/** A one-argument Kotlin function. */
typealias Callback = (Any?) -> Any?
