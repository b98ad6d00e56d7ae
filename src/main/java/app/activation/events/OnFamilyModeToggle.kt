/*
 * ActivationEvent with nullable returnRoute and markAwarenessSeen flag, both defaulted.
 */
package app.activation.events

data class OnFamilyModeToggle(
    val returnRoute: String? = null,
    val markAwarenessSeen: Boolean = false
) : ActivationEvent
