package network

/** HTTP status codes that the use cases test a failed gateway call for. */
object ErrorCode {
    const val NOT_FOUND = 404
}
