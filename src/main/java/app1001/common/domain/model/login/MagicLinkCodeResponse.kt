/*
 * Decodes one magicLinkCode value; a missing key yields an empty string.
 */
package app1001.common.domain.model.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MagicLinkCodeResponse(
    @SerialName("magicLinkCode")
    val magicLinkCode: String = ""
)
