package usecase

import android.content.Context
import android.content.SharedPreferences

/** One-time flags and choices of the user on this device. */
class AccountPreferences(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    suspend fun userOnboardingFlowSeen(): Boolean = preferences.getBoolean(KEY_ONBOARDING_SEEN, false)

    suspend fun setUserOnboardingFlowSeen() {
        preferences.edit().putBoolean(KEY_ONBOARDING_SEEN, true).apply()
    }

    /** True the first time it is asked after installation, false ever after. */
    suspend fun consumeFirstAppLaunch(): Boolean = consume(KEY_FIRST_LAUNCH)

    /** True the first time the main screen opens after installation, false ever after. */
    suspend fun consumeFirstMainScreenOpen(): Boolean = consume(KEY_FIRST_MAIN_SCREEN)

    @Synchronized
    private fun consume(key: String): Boolean {
        val first = !preferences.getBoolean(key, false)
        if (first) preferences.edit().putBoolean(key, true).apply()
        return first
    }

    private companion object {
        const val PREFS_NAME = "account_preferences"
        const val KEY_ONBOARDING_SEEN = "onboarding_flow_seen"
        const val KEY_FIRST_LAUNCH = "first_app_launch_done"
        const val KEY_FIRST_MAIN_SCREEN = "first_main_screen_open_done"
    }
}
