/*
 * Activation event holding the updated telecoms OTP code as a string.
 */
package app.activation.events

data class OnTelecomsOtpCodeChanged(val otpCode: String) : ActivationEvent
