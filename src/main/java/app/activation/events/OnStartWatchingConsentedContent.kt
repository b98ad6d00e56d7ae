/*
 * Activation event carrying the consent code for starting consented content.
 */
package app.activation.events

data class OnStartWatchingConsentedContent(
    val consentCode: String
) : ActivationEvent
