package app1001.common.domain.model.isp

import kotlinx.serialization.Serializable

/** A partner provider and the URL of its own app or site, where its content is watched. */
@Serializable
data class ContentProviderMetadata(
    val contentProviderType: ContentProviderType = ContentProviderType.None,
    val externalUrl: String = "",
)
