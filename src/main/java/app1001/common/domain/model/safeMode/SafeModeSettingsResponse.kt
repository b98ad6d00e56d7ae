package app1001.common.domain.model.safeMode

import kotlinx.serialization.Serializable

/** The user's family-mode setting (GET profile/users/settings/safeMode). */
@Serializable
data class SafeModeSettingsResponse(val value: String = "")
