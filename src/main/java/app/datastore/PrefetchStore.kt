package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * What the start-content prefetch keeps across launches: whether the first launch's prefetch has
 * been done. One instance per process (one DataStore per file).
 */
class PrefetchStore(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    private val dataStore: DataStore<Preferences> =
        PreferenceDataStoreFactory.create { appContext.preferencesDataStoreFile(FILE_NAME) }

    /** True once the first launch's prefetch is done; false until then. */
    val isFirstLaunchComplete: Flow<Boolean> = dataStore.data.map { it[FIRST_LAUNCH_COMPLETE] ?: false }

    /** Marks the first launch's prefetch as done. */
    suspend fun setFirstLaunchComplete() {
        dataStore.edit { it[FIRST_LAUNCH_COMPLETE] = true }
    }

    companion object {
        private const val FILE_NAME = "prefetch"

        /** Set when the first launch's prefetch is done. */
        val FIRST_LAUNCH_COMPLETE = booleanPreferencesKey("first_launch_complete")
    }
}
