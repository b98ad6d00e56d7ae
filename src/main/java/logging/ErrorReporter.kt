package logging

import timber.log.Timber

/**
 * Reports a caught error to the app's log trees; [tag] says where it came from when not null.
 */
object ErrorReporter {
    fun report(tag: Any?, throwable: Throwable) {
        if (tag != null) Timber.tag(tag.toString())
        Timber.e(throwable)
    }
}
