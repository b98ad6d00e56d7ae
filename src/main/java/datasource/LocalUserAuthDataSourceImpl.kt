/*
 * Keeps the user's sign-in state in one SharedPreferences file, with tokens, account JSON, the
 * signed-in flag and the testing-environment pair each stored under a key from the companion
 * object. Every writer uses apply(), so later reads see a change at once and it reaches disk in
 * the background. The signed-in flag is also mirrored in an in-memory StateFlow that is seeded
 * from the file when the object is built. Writes that bypass setLoggedIn and clearUserData do not
 * reach that flow.
 */
package datasource

import android.content.Context
import android.content.SharedPreferences
import app1001.common.domain.model.account.UserCredentials
import app1001.common.domain.model.login.App1001CustomEnv
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json

/** [LocalUserAuthDataSource] kept in the app's private preferences file [PREFS_NAME]. */
class LocalUserAuthDataSourceImpl(private val preferences: SharedPreferences) : LocalUserAuthDataSource {

    /**
     * Opens the private file PREFS_NAME, so anything else writing that file shares these keys.
     */
    constructor(context: Context) : this(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The flag is read from the file only here. After that, only setLoggedIn and clearUserData
     * change it, and they keep it equal to the stored flag.
     */
    private val loggedInState = MutableStateFlow(preferences.getBoolean(KEY_LOGGED_IN, false))

    override val loggedIn: StateFlow<Boolean> = loggedInState.asStateFlow()

    override fun getTestingEnv(): App1001CustomEnv = App1001CustomEnv(
        name = preferences.getString(KEY_ENV_NAME, "").orEmpty(),
        mwBaseUrl = preferences.getString(KEY_MW_BASE_URL, "").orEmpty(),
    )

    override fun setTestingEnv(env: App1001CustomEnv) {
        preferences.edit()
            .putString(KEY_ENV_NAME, env.name)
            .putString(KEY_MW_BASE_URL, env.mwBaseUrl)
            .apply()
    }

    override fun getAuthToken(): String = preferences.getString(KEY_AUTH_TOKEN, "").orEmpty()

    override fun getRefreshToken(): String = preferences.getString(KEY_REFRESH_TOKEN, "").orEmpty()

    override fun getResetToken(): String = preferences.getString(KEY_RESET_TOKEN, "").orEmpty()

    /**
     * One editor collects every non-null token and commits them in a single apply. For example,
     * (null, "a", null) changes only auth_token.
     */
    override fun setAuthTokens(authToken: String?, mainToken: String?, refreshToken: String?) {
        val editor = preferences.edit()
        authToken?.let { editor.putString(KEY_RESET_TOKEN, it) }
        mainToken?.let { editor.putString(KEY_AUTH_TOKEN, it) }
        refreshToken?.let { editor.putString(KEY_REFRESH_TOKEN, it) }
        editor.apply()
    }

    override fun isLoggedIn(): Boolean = loggedInState.value

    override fun setLoggedIn(loggedIn: Boolean) {
        preferences.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply()
        loggedInState.value = loggedIn
    }

    /**
     * A missing key gives null without parsing. Stored JSON that fails to decode also gives null
     * instead of throwing, and unknown fields are ignored.
     */
    override fun getUserCredentials(): UserCredentials? =
        preferences.getString(KEY_CREDENTIALS, null)?.let {
            runCatching { json.decodeFromString(UserCredentials.serializer(), it) }.getOrNull()
        }

    override fun setUserCredentials(credentials: UserCredentials) {
        preferences.edit().putString(KEY_CREDENTIALS, json.encodeToString(UserCredentials.serializer(), credentials)).apply()
    }

    /**
     * KEY_LOGGED_IN is written as false rather than removed. The flow is set after the edit, so a
     * collector that sees false finds the tokens already gone on reading.
     */
    override fun clearUserData() {
        preferences.edit()
            .remove(KEY_AUTH_TOKEN)
            .remove(KEY_REFRESH_TOKEN)
            .remove(KEY_RESET_TOKEN)
            .remove(KEY_CREDENTIALS)
            .putBoolean(KEY_LOGGED_IN, false)
            .apply()
        loggedInState.value = false
    }

    companion object {
        /** The preferences file; the start command writes the testing environment here. */
        const val PREFS_NAME = "user_auth_data"
        const val KEY_ENV_NAME = "testing_env_name"
        /** The testing-environment gateway URL ("mwBaseUrl"). */
        const val KEY_MW_BASE_URL = "testing_env_mw_base_url"
        const val KEY_AUTH_TOKEN = "auth_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_RESET_TOKEN = "reset_token"
        const val KEY_LOGGED_IN = "logged_in"
        const val KEY_CREDENTIALS = "user_credentials"
    }
}
