package app.logging

/** The app's logger; messages are built only when written. */
interface Logger {
    fun debug(message: () -> String)
    fun error(message: () -> String)
}
