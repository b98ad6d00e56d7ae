package app.io

/** A resource closed when done with. */
typealias ClosableResource = java.io.Closeable
