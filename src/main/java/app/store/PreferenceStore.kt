package app.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** A preferences DataStore ([dataStore]); one instance per file. */
class PreferenceStore(val dataStore: DataStore<Preferences>)
