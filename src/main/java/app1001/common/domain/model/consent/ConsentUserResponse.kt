package app1001.common.domain.model.consent

import kotlinx.serialization.Serializable

/** The consents a user has given, by consent code, and the terms version they accepted. */
@Serializable
data class ConsentUserResponse(
    val userId: String = "",
    val consents: List<Int> = emptyList(),
    val termsVersion: String = "",
) {
    fun hasConsent(code: Int): Boolean = code in consents
}
