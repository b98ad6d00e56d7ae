package app1001.common.domain.model.isp

import kotlinx.serialization.Serializable

/** An external app that an ISP activation hands over to: its package and its store page. */
@Serializable
data class ExternalAppMetadata(
    val packageName: String = "",
    val storeUrl: String = "",
)
