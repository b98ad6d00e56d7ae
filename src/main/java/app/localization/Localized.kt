package app.localization

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.inject.BaseApplication
import kotlinx.coroutines.flow.emptyFlow

/** The server dictionary of the current language (key to text); empty until it is loaded. */
@Composable
fun localDictionary(): Map<String, String> {
    val store = (LocalContext.current.applicationContext as? BaseApplication)?.appComponent?.configurationStore
    val dictionary = remember(store) { store?.dictionary ?: emptyFlow() }
    return dictionary.collectAsState(store?.currentDictionary ?: emptyMap()).value
}

/** The dictionary's text for [key]; the key itself while the dictionary has none. */
@Composable
fun localizedString(key: String?): String {
    if (key.isNullOrEmpty()) return ""
    return localDictionary()[key] ?: key
}

/** The string [resId]: the dictionary's text under the resource's name, else the bundled one. */
@Composable
fun localizedStringResource(@StringRes resId: Int): String {
    val name = LocalContext.current.resources.getResourceEntryName(resId)
    return localDictionary()[name] ?: stringResource(resId)
}
