package app1001.common.domain.model.cms

import kotlinx.serialization.Serializable

/** A language the app offers: its code ("en", "ar") and the name shown in the picker. */
@Serializable
data class LocaleData(
    val code: String = "",
    val displayName: String = "",
)
