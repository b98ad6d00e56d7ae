// Stand-in for the Bitmovin Analytics SDK (not served here): its log levels.
package analytics

/** How much the analytics collector writes to logcat. */
enum class LogLevel { DEBUG, INFO, WARNING, ERROR, NONE }
