package errors

/** Errors the app raises itself, shown to the user as a generic failure. */
object AppErrors {
    /** A call failed in a way the app does not know how to explain (not an HTTP error). */
    val unexpectedException: Throwable
        get() = IllegalStateException("Unexpected error")
}
