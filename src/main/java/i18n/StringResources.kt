package i18n

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import app.localization.localizedStringResource

/** The server dictionary (string key to text) a localized subtree reads; null outside one. */
val StringResources = staticCompositionLocalOf<Map<String, String>?> { null }

/**
 * The string [resId] in the current language: the provided dictionary's text under the resource's
 * name, else the app's dictionary or the bundled string.
 */
@Composable
fun localizedString(@StringRes resId: Int): String {
    val dictionary = StringResources.current
    if (dictionary != null) {
        val name = LocalContext.current.resources.getResourceEntryName(resId)
        dictionary[name]?.let { return it }
    }
    return localizedStringResource(resId)
}
