package errors

/** Reports a caught error (see logging.ErrorReporter); [tag] says where it came from when not null. */
object ErrorReporter {
    fun report(tag: Any?, throwable: Throwable) = logging.ErrorReporter.report(tag, throwable)
}
