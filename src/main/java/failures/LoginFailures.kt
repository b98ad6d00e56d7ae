package failures

/** Sign-in failures that carry no gateway answer. */
object LoginFailures {
    /** The request did not reach the gateway or its answer could not be read. */
    val GENERIC: Throwable
        get() = IllegalStateException("Sign-in failed")
}
