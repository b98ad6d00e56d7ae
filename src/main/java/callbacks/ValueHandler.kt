package callbacks

/** A Kotlin callback handed a task's result. */
typealias ValueHandler = (Any?) -> Any?
