package app.billing

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** Edits of the billing preferences. */
object TelecomsSection {

    /** Applies [update] to [dataStore] in one transaction (DataStore `edit`). */
    suspend fun execute(dataStore: DataStore<Preferences>, update: suspend (MutablePreferences) -> Unit): Preferences =
        dataStore.edit(update)
}
