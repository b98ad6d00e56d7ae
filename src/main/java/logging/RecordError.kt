package logging

/** Records a caught error; the same report as [ErrorReporter.report]. */
fun recordError(tag: Any?, throwable: Throwable) = ErrorReporter.report(tag, throwable)
