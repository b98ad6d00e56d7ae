/*
 * Activation event naming the screen from which the maintenance screen was viewed.
 */
package app.activation.events

internal data class OnMaintenanceScreenViewed(
    val sourceScreen: String,
) : ActivationEvent
