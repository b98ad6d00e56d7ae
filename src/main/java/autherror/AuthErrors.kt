package autherror

/** Sign-in failures that carry no gateway answer. */
object AuthErrors {
    val unknown: Throwable
        get() = IllegalStateException("Unknown sign-in error")
}

/** Thrown when a QR sign-in could not be started and the gateway gave no answer. */
object AuthErrorTransformer : IllegalStateException("QR sign-in could not be started")
