/*
 * Registers the navigation destinations for the profile page and the language selector, both of
 * which show the shared LanguageList. LanguageList marks the entry of the fixed two-language list
 * that matches the language in the user preferences. A tap forwards that language's code to
 * languageCallback. The list does not change the preference itself, so the radio selection moves
 * only once the preferences flow emits the new code.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app1001.common.domain.model.cms.LocaleData
import app1001.common.domain.model.cms.Page
import app.inject.appComponent
import tv.app1001.android.R

/** The languages the app is offered in. */
val APP_LANGUAGES: List<LocaleData> = listOf(LocaleData("en", "English"), LocaleData("ar", "العربية"))

/**
 * Registers the profile page ("profile"): its title, the settings ([customNavigateCallback]), the
 * language selector, and sign-out or activation ([activationCallback], under [activationLabel]).
 */
fun NavGraphBuilder.profileRoutes(
    page: Page,
    upPressCallback: () -> Unit,
    customNavigateCallback: () -> Unit,
    languageCallback: (String) -> Unit,
    activationCallback: () -> Unit,
    activationLabel: Int = R.string.signOut,
) {
    // This destination is reached by navigating to the route "profile".
    composable("profile") {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp).testTag("profile_screen")) {
            TextButton(onClick = upPressCallback) { Text(stringResource(R.string.navBack)) }
            // An empty page title falls back to the navProfile string.
            Text(page.title.ifEmpty { stringResource(R.string.navProfile) }, style = MaterialTheme.typography.headlineSmall)
            OutlinedButton(onClick = customNavigateCallback, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.accountSettings))
            }
            // This is the same list the selector screens show, so a language can be changed
            // directly from the profile page.
            LanguageList(languageCallback)
            // The label defaults to signOut, and callers that use this button for activation pass
            // a different string resource.
            OutlinedButton(onClick = activationCallback, modifier = Modifier.fillMaxWidth().testTag("profile_activation")) {
                Text(stringResource(activationLabel))
            }
        }
    }
}

/**
 * Registers the language selector, under the top-level route ("language_selector") and the More
 * menu's ("language"). Picking a language hands its code to [languageCallback], which applies it.
 */
fun NavGraphBuilder.languageSelectorRoutes(upPressCallback: () -> Unit, languageCallback: (String) -> Unit) {
    // Each route gets identical content and the same test tag, so both entry points show the same
    // screen.
    for (route in listOf("language_selector", "language")) {
        composable(route) {
            Column(modifier = Modifier.fillMaxSize().padding(16.dp).testTag("language_selector_screen")) {
                TextButton(onClick = upPressCallback) { Text(stringResource(R.string.navBack)) }
                Text(stringResource(R.string.selectLanguage), style = MaterialTheme.typography.headlineSmall)
                LanguageList(languageCallback)
            }
        }
    }
}

/** The app's languages, the applied one checked; picking one hands its code to [languageCallback]. */
@Composable
fun LanguageList(languageCallback: (String) -> Unit) {
    // The current language is collected as Compose state, so the radio selection recomposes
    // whenever the stored preference changes.
    val current by appComponent().userPreferences.language.collectAsState()
    for (language in APP_LANGUAGES) {
        // The whole row is the click target, and it is marked selected when its code equals the
        // stored language.
        Row(
            modifier = Modifier.fillMaxWidth().selectable(selected = current == language.code) { languageCallback(language.code) }.padding(vertical = 8.dp).testTag("language_${language.code}"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The radio's onClick is null so it does not take clicks of its own, and the row's
            // selectable handles them alone.
            RadioButton(selected = current == language.code, onClick = null)
            Text(language.displayName, modifier = Modifier.padding(start = 8.dp))
        }
    }
}
