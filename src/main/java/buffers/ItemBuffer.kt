package buffers

/** A collection values are added to as they come. */
typealias ItemBuffer = MutableCollection<Any?>
