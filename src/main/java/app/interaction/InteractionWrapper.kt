package app.interaction

import app.input.InteractionEvent

/** An interaction handed to the screen's event handler. */
data class InteractionWrapper(val interaction: InteractionEvent)
