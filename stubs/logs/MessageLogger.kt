package logs

/** A sink for log messages (ktor client logging's `Logger`). */
interface MessageLogger {
    fun logError(message: String)
}
