package app.reporting

import logging.ErrorReporter

/** Reports caught errors of the playback analytics; [tag] says where they came from when not null. */
object TelecomsSection {
    fun report(tag: Any?, throwable: Throwable) = ErrorReporter.report(tag, throwable)
}
