/*
 * Activation event holding a providerName; two instances are equal when that name matches.
 */
package app.activation.events

data class OnB2bProviderSelected(val providerName: String) : ActivationEvent
