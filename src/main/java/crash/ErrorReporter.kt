package crash

/** Reports caught errors (see logging.ErrorReporter); [tag] says where they came from when not null. */
object ErrorReporter {
    fun reportException(tag: String?, exception: Throwable) = logging.ErrorReporter.report(tag, exception)

    fun recordFailure(tag: String?, throwable: Throwable) = logging.ErrorReporter.report(tag, throwable)
}
