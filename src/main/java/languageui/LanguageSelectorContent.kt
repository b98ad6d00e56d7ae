/*
 * Draws the language selector destination as a function object. Navigation calls it with the
 * animated scope, the back stack entry, a Composer and a change mask. invoke ignores the scope and
 * the entry and runs the private Content composable with the given composer. Content lays out a
 * back button wired to onBack, the heading and LanguageList. Each value LanguageList reports is
 * passed straight to selection.
 */
package languageui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.profile.LanguageList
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
        // The lambda is cast to (Composer, Int) -> Unit so it can run with the composer and flags
        // navigation passed in.
        val content: @Composable () -> Unit = { Content() }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Content() {
        // The test tags on the column and the back button let UI tests find the screen and its
        // back control.
        Column(modifier = Modifier.fillMaxSize().padding(16.dp).testTag("language_selector_screen")) {
            IconButton(onClick = onBack, modifier = Modifier.testTag("language_selector_back")) {
                // With a null contentDescription, accessibility services get no label for this
                // icon.
                Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = null)
            }
            Text(stringResource(R.string.selectLanguage), style = MaterialTheme.typography.headlineSmall)
            // Each pick is forwarded unchanged; this screen neither closes itself nor stores the
            // choice.
            LanguageList { selection(it) }
        }
    }
}
