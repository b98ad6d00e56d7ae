package app.subscription

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.store.PreferenceStore

/**
 * The billing preferences of the app. [holder] makes their store on first use; there must be one
 * BillingStore per process (one DataStore per file).
 */
class BillingStore(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    val holder: Holder = Holder {
        PreferenceStore(PreferenceDataStoreFactory.create { appContext.preferencesDataStoreFile(FILE_NAME) })
    }

    /** Makes its [instance] once, on first read. */
    class Holder(create: () -> Any) {
        val instance: Any by lazy(create)
    }

    private companion object {
        const val FILE_NAME = "billing"
    }
}
