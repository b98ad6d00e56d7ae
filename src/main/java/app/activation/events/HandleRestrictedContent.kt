/*
 * Defines the activation event that carries the restricted content's premium type.
 */
package app.activation.events

import app1001.common.domain.model.subscription.PremiumContentType

data class HandleRestrictedContent(val premiumContentType: PremiumContentType) : ActivationEvent
