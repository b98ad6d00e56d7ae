package data

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * One on/off setting of the user, kept in [preferences] under [key] (for example whether a
 * details screen still shows its one-time notice). [changes] emits the value now and on each change.
 */
class SettingsRepository(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Boolean = true,
) {

    val changes: Flow<Boolean> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changed ->
            if (changed == key) trySend(prefs.getBoolean(key, defaultValue))
        }
        trySend(preferences.getBoolean(key, defaultValue))
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    suspend fun setEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(key, enabled).apply()
    }
}
