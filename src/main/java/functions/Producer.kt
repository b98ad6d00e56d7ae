package functions

/** A Kotlin function without arguments. */
typealias Producer = () -> Any?
