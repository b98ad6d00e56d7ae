package app1001.common.domain.model.safeMode

/** Family mode on the More screen: whether the switch shows, whether it is on, and the awareness notice. */
data class SafeModeActivationState(
    val showSafeModeSwitch: Boolean = false,
    val activateSafeMode: Boolean = false,
    val isFamilyModeAwarenessSeen: Boolean = false,
    val showAwarenessBottomSheet: Boolean = false,
)
