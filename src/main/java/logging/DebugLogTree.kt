package logging

import timber.log.Timber

/** Logs to Logcat in debuggable builds; the tag names the file and line that logged. */
class DebugLogTree : Timber.DebugTree() {
    override fun createStackElementTag(element: StackTraceElement): String =
        "(${element.fileName}:${element.lineNumber})#${element.methodName}"
}
