package app1001.common.domain.model.telecoms

/** State of the telco activation flow that the activation sheet renders. */
data class TelecomsActivationState(
    val telecomName: String = "",
    val phoneNumber: String = "",
    /** True once the user's line was checked for the telco offer. */
    val isEligibilityChecked: Boolean = false,
    val flowType: TelecomFlowType = TelecomFlowType.NONE,
    val currentStep: TelecomsActivationStep = TelecomsActivationStep.ELIGIBILITY_OFFER,
    val otpCode: String = "",
    val otpLength: Int = 6,
    val isOtpError: Boolean = false,
    /** Seconds before the code may be sent again; 0 when it may. */
    val timerValue: Int = 0,
    val isVisible: Boolean = false,
)
