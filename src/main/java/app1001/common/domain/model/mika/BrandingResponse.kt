package app1001.common.domain.model.mika

import kotlinx.serialization.Serializable

/** The gateway's answer to a branding request for an app key. */
@Serializable
data class BrandingResponse(
    val appKey: String = "",
    val branding: Branding = Branding(),
)
