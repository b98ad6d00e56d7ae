package util

/** Takes one value at a time. */
typealias ValueConsumer = androidx.core.util.Consumer<Any?>
