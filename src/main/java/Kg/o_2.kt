package Kg

/** A business partner as the B2B provider list shows it. */
data class o_2(
    val name: String,
    val iconUrl: String,
    val deeplinkUrl: String,
    val supportPhone: String,
    val supportEmail: String,
    val howToWatchSteps: List<String>,
    /** Activation runs through the telecom (OTP) flow. */
    val hasTelecomFlow: Boolean,
)
