/*
 * Serializable service URL settings; each field defaults to an empty string, so missing keys still
 * decode.
 */
package app1001.common.domain.model.mika

import kotlinx.serialization.Serializable

@Serializable
data class Services(
    val favoritesServiceUrl: String = "",
    val imageResizerServiceUrl: String = "",
    val middlewareServiceUrl: String = "",
    val hostnameUrlAutoLogin: String = "",
    val webPaymentUrl: String = ""
)
