package app.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * One edit of the billing preferences, chosen by [kind] (the merged edit lambdas); [argument]
 * is the value a kind writes, when it takes one.
 * - 2: records that the store's purchases were brought up to date now.
 */
class PreferenceUpdate(private val kind: Int, private val argument: Any?) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        when (kind) {
            2 -> preferences[STORE_UPDATED_AT] = (argument as Long?) ?: System.currentTimeMillis()
        }
    }

    companion object {
        /** When the store's purchases were last brought up to date (epoch millis). */
        val STORE_UPDATED_AT = longPreferencesKey("store_updated_at")
    }
}
