/*
 * Activation event that carries only the user id it concerns.
 */
package app.activation.events

data class CheckMySubscriptionDeepLink(
    val userId: String
) : ActivationEvent
