package reporting

/** Reports a caught error (see logging.ErrorReporter); [tag] says where it came from when not null. */
object ErrorReporter {
    fun report(tag: String?, throwable: Throwable) = logging.ErrorReporter.report(tag, throwable)
}

/** Records a caught error; the same report under the name some callers use. */
fun record(tag: String?, throwable: Throwable) = logging.ErrorReporter.report(tag, throwable)

fun reportError(tag: String?, throwable: Throwable) = logging.ErrorReporter.report(tag, throwable)

fun reportException(tag: String?, throwable: Throwable) = logging.ErrorReporter.report(tag, throwable)
