/*
 * Activation event holding a user id, content id and type.
 */
package app.activation.events

data class CheckHowToWatchDeepLink(
    val userId: String, val contentId: String, val contentType: String
) : ActivationEvent
