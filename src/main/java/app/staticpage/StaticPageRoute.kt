/*
 * Adds one text page to a navigation graph as its own destination. Its route joins the page type's
 * route and the page id, and it shows a scrolling column with a back button, the title, the
 * description and the container titles. The page is already in hand when the graph is built, so
 * nothing is loaded here.
 */
package app.staticpage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.pagetype.PageType
import app1001.common.domain.model.cms.Page
import tv.app1001.android.R

/**
 * Registers a text page (terms, privacy policy, help) at "<pageType.route>/<page id>": its title
 * (else [pageTitle]) and text; [popUp] goes back.
 */
fun NavGraphBuilder.staticPageRoute(page: Page, pageType: PageType, pageTitle: String, popUp: () -> Unit) {
    // The id is part of the path rather than a navigation argument, so nothing is read back from
    // the back stack entry.
    composable("${pageType.route}/${page.id}") {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)
                .testTag("static_page_${page.id}"),
        ) {
            TextButton(onClick = popUp) { Text(stringResource(R.string.navBack)) }
            // A non-empty page title wins; an empty one falls back to pageTitle.
            Text(page.title.ifEmpty { pageTitle }, style = MaterialTheme.typography.headlineSmall)
            Text(page.description, style = MaterialTheme.typography.bodyMedium)
            // Only each container's title is shown, one line each in list order.
            for (container in page.containerList) Text(container.title)
        }
    }
}
