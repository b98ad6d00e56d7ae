package app.subscription

import app.settings.SettingsViewState
import app1001.common.domain.model.mika.MikaConfigurationResponse
import kotlinx.coroutines.flow.Flow

/** The signed-in user's contact details; [userId] is empty for no user. */
data class AccountProfile(
    val userId: String,
    val mobileNumber: String,
    val emails: List<String>,
)

/** The user's profile as the settings screen reads it: now ([profile]), and as it changes. */
interface AccountProvider {
    /** The stored profile (empty fields when nobody is signed in). */
    fun profile(): AccountProfile

    /** The profile on each change; null while there is none. */
    fun flow(): Flow<AccountProfile?>

    /** The profile at the moment [flow] starts from. */
    fun initial(): AccountProfile?
}

/** A source of the settings screen: loads its part of the screen state onto [state]. */
interface SettingsRepository {
    suspend fun load(state: SettingsViewState): Result<SettingsViewState>
}

/** The configuration in force (service addresses and switches). */
interface ConfigProvider {
    fun current(): MikaConfigurationResponse
}
