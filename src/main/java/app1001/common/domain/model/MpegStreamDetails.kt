package app1001.common.domain.model

import kotlinx.serialization.Serializable

/** DRM details of a partner (Starzplay) MPEG-DASH stream: the protection scheme and the partner's programme id. */
@Serializable
data class MpegStreamDetails(
    val protectionScheme: String = "",
    val pid: String = "",
) : java.io.Serializable
