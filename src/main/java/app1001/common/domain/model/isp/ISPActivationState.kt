package app1001.common.domain.model.isp

/** State of an ISP (telco) activation: the URL that the activation continues at, if any. */
data class ISPActivationState(
    val externalUrl: String = "",
    val isActivated: Boolean = false,
)
