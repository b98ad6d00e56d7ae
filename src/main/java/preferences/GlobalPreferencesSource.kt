package preferences

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** App-wide preferences that stay with the installation, whoever signs in. */
class GlobalPreferencesSource(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("global_app_preferences", Context.MODE_PRIVATE)

    /** True once the install referrer has been read, so it is read once per installation. */
    suspend fun isInstallReferrerHandled(): Boolean = withContext(Dispatchers.IO) {
        preferences.getBoolean(KEY_INSTALL_REFERRER_HANDLED, false)
    }

    suspend fun setInstallReferrerHandled(handled: Boolean) = withContext(Dispatchers.IO) {
        preferences.edit().putBoolean(KEY_INSTALL_REFERRER_HANDLED, handled).apply()
    }

    /** A random identifier made on first use and kept for the installation's lifetime. */
    @Synchronized
    fun installationId(): String {
        val stored = preferences.getString(KEY_INSTALLATION_ID, null)
        if (stored != null) return stored
        val created = UUID.randomUUID().toString()
        preferences.edit().putString(KEY_INSTALLATION_ID, created).apply()
        return created
    }

    private companion object {
        const val KEY_INSTALL_REFERRER_HANDLED = "install_referrer_handled"
        const val KEY_INSTALLATION_ID = "installation_id"
    }
}
