package app.activation.events

/**
 * Built by the main graph's position handler (MediaEventHandler callback 1) from two numbers: the
 * position and the duration, in seconds, of the title the cast receiver plays.
 */
data class DismissIspDialog(val position: Long, val duration: Long) : ActivationEvent
