/*
 * Returns the same DefaultLogger, tagged "1001", on each call to logger().
 */
package logging

import app.logging.Logger
import log.DefaultLogger

/** The app-wide logger. */
object Logging {
    private val default = DefaultLogger("1001")

    fun logger(): Logger = default
}
