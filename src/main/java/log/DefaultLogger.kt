package log

import app.logging.Logger
import timber.log.Timber

/** Writes to the app's log trees under [tag]. */
class DefaultLogger(private val tag: String) : Logger {
    override fun debug(message: () -> String) {
        Timber.tag(tag).d(message())
    }

    override fun error(message: () -> String) {
        Timber.tag(tag).e(message())
    }
}
