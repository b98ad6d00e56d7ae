package app.activation.events

/** The ISP dialog opened from the main graph was dismissed; the ids of the ISP and of its package. */
data class DismissIspDialog(val ispId: Long, val packageCode: Long) : ActivationEvent
