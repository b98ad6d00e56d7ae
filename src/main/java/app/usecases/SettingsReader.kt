package app.usecases

import repository.UserPreferencesRepository

/** Reads the user's stored choices that decide what content is listed for them. */
class SettingsReader(private val store: UserPreferencesRepository) {

    /** Whether the user holds no premium package (0 is none), as stored with the preferences. */
    fun isBaseUser(): Boolean = store.premiumContentType.value == 0
}
