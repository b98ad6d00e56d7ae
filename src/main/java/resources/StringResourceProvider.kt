package resources

import android.content.Context
import androidx.annotation.StringRes

/** Texts of the app: the server dictionary first, then the bundled strings. */
interface StringResourceProvider {
    fun getString(@StringRes id: Int): String
}

class StringResourceProviderImpl(val context: Context) : StringResourceProvider {

    /** Server dictionary of the current language, keyed by the string resource's entry name. */
    @Volatile
    var dictionary: Map<String, String> = emptyMap()

    override fun getString(@StringRes id: Int): String {
        val resources = context.resources
        return dictionary[resources.getResourceEntryName(id)] ?: resources.getString(id)
    }
}
