package app.input

/** A user interaction with a component: press, focus, hover or drag (Compose). */
typealias InteractionEvent = androidx.compose.foundation.interaction.Interaction
