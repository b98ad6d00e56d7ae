/*
 * Activation event that starts the telecoms subscription flow; platform defaults to mobile_app and
 * the first step defaults to ELIGIBILITY_OFFER.
 */
package app.activation.events

import app1001.common.domain.model.telecoms.TelecomsActivationStep

data class OnTelcoSubscriptionFlow(
    val source: String,
    val platform: String = "mobile_app",

    val startStep: TelecomsActivationStep = TelecomsActivationStep.ELIGIBILITY_OFFER,
) : ActivationEvent
