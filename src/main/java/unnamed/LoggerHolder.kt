/*
 * Holds a single Logger, exposed through the read-only logger property.
 */
package unnamed

import app.logging.Logger

internal class LoggerHolder(
   val logger : Logger
)
