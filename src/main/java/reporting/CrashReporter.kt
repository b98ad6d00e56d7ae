package reporting

/** Reports caught errors of the player (see logging.ErrorReporter); [tag] says where they came from when not null. */
object CrashReporter {
    fun reportError(tag: String?, throwable: Throwable) = logging.ErrorReporter.report(tag, throwable)

    fun reportException(tag: String?, exception: Throwable) = logging.ErrorReporter.report(tag, exception)
}
