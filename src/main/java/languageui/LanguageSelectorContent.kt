package languageui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.inject.appComponent
import app.profile.APP_LANGUAGES
import selection.SelectionHandler
import tv.app1001.android.R

/**
 * The language selector destination: a back button ([onBack]), the title and the app's languages,
 * the current one checked. Picking a language hands its code to [selection].
 */
@Suppress("UNUSED_PARAMETER")
class LanguageSelectorContent(
    private val onBack: () -> Unit,
    private val selection: SelectionHandler,
    kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content() }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Content() {
        val current by appComponent().userPreferences.language.collectAsState()
        Column(modifier = Modifier.fillMaxSize().padding(16.dp).testTag("language_selector_screen")) {
            IconButton(onClick = onBack, modifier = Modifier.testTag("language_selector_back")) {
                Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = null)
            }
            Text(stringResource(R.string.selectLanguage), style = MaterialTheme.typography.headlineSmall)
            for (language in APP_LANGUAGES) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(selected = current == language.code) { selection(language.code) }
                        .padding(vertical = 8.dp)
                        .testTag("language_${language.code}"),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = current == language.code, onClick = null)
                    Text(language.displayName, modifier = Modifier.padding(start = 8.dp))
                }
            }
        }
    }
}
