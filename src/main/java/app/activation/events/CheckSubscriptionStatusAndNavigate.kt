/*
 * Activation event pairing a Media item with a source string.
 */
package app.activation.events

import app1001.common.domain.model.Media

data class CheckSubscriptionStatusAndNavigate(
    val media: Media,
    val source: String
) : ActivationEvent
