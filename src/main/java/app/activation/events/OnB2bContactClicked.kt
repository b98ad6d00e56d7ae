/*
 * Activation event holding a contactMethod; two instances are equal when that string matches.
 */
package app.activation.events

data class OnB2bContactClicked(val contactMethod: String) : ActivationEvent
