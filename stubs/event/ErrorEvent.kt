// Stand-in for Bitmovin Player SDK internals (not served here).
package event

/** A player or source error, as the recovery hook receives it: its code and message. */
data class ErrorEvent(val code: Int, val message: String, val data: Any? = null)
