package app1001.common.domain.model.subscription

import kotlinx.serialization.Serializable

/** Answer to an ISP activation or status call; [status] "ok" means active. */
@Serializable
data class ISPActivationResponse(
    val status: String = "",
    val redirectionUrl: String? = null,
)
