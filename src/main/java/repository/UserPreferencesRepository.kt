package repository

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The user's choices kept on the device: the app language, the packages the user is entitled to
 * (a PremiumContentType bit set, 0 = free), the selected profile and the allowed content ratings.
 * Each is a flow that emits the stored value and every change.
 */
class UserPreferencesRepository(private val preferences: SharedPreferences) {

    constructor(context: Context) : this(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))

    private val languageState = MutableStateFlow(preferences.getString(KEY_LANGUAGE, DEFAULT_LANGUAGE) ?: DEFAULT_LANGUAGE)
    private val premiumContentTypeState = MutableStateFlow(preferences.getInt(KEY_PREMIUM_CONTENT_TYPE, 0))
    private val profileState = MutableStateFlow(preferences.getString(KEY_PROFILE, "").orEmpty())
    private val contentSettingsState = MutableStateFlow(preferences.getStringSet(KEY_CONTENT_SETTINGS, emptySet()).orEmpty().toSet())

    /** The app language code ("en", "ar"). */
    val language: StateFlow<String> = languageState.asStateFlow()

    val premiumContentType: StateFlow<Int> = premiumContentTypeState.asStateFlow()

    /** The selected profile id; empty when none. */
    val profileChanges: StateFlow<String> = profileState.asStateFlow()

    /** The content ratings the user allows. */
    val contentSettings: StateFlow<Set<String>> = contentSettingsState.asStateFlow()

    fun setLanguage(code: String) {
        preferences.edit().putString(KEY_LANGUAGE, code).apply()
        languageState.value = code
    }

    fun setPremiumContentType(packages: Int) {
        preferences.edit().putInt(KEY_PREMIUM_CONTENT_TYPE, packages).apply()
        premiumContentTypeState.value = packages
    }

    fun setProfile(profileId: String) {
        preferences.edit().putString(KEY_PROFILE, profileId).apply()
        profileState.value = profileId
    }

    fun setContentSettings(ratings: Set<String>) {
        preferences.edit().putStringSet(KEY_CONTENT_SETTINGS, ratings).apply()
        contentSettingsState.value = ratings
    }

    companion object {
        const val PREFS_NAME = "user_preferences"
        const val DEFAULT_LANGUAGE = "en"
        private const val KEY_LANGUAGE = "language"
        private const val KEY_PREMIUM_CONTENT_TYPE = "premium_content_type"
        private const val KEY_PROFILE = "profile_id"
        private const val KEY_CONTENT_SETTINGS = "content_settings"
    }
}
