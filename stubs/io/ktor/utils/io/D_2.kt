package io.ktor.utils.io

/** Minified ktor `ByteChannel`. */
typealias D_2 = ByteChannel

/** `writeFully(bytes, 0, length)` */
suspend fun ByteChannel.z0(bytes: ByteArray, length: Int) = writeFully(bytes, 0, length)

/** `close(cause)`: closes normally without a cause, else cancels with it. */
fun ByteChannel.o(cause: Throwable?) {
    if (cause == null) close() else cancel(cause)
}
