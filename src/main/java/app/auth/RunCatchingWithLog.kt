package app.auth

import errors.ErrorReporter
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Runs [block] and wraps its outcome in a [Result]. Failures other than cancellation
 * are logged and reported before they are returned.
 */
internal inline fun <T> Result.Companion.runCatchingWithLog(block: () -> T): Result<T> =
    try {
        success(block())
    } catch (e: Throwable) {
        // If logging or reporting throws, that new error is reported and returned instead of the
        // original.
        try {
            // Cancellation is still returned as a failure, just without logging or reporting.
            if (e !is CancellationException) {
                Timber.tag("runCatchingWithLog")
                Timber.e(e, "Error: %s", e.message)
                ErrorReporter.report(null, e)
            }
            failure(e)
        } catch (e1: Throwable) {
            ErrorReporter.report(null, e1)
            failure(e1)
        }
    }
