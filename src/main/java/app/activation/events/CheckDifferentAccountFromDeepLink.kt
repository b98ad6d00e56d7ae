/*
 * Activation event carrying the user id taken from a deep link.
 */
package app.activation.events

internal data class CheckDifferentAccountFromDeepLink(val deepLinkUserId: String) : ActivationEvent
