package app.mycontent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app1001.common.domain.model.cms.Page
import tv.app1001.android.R

/** The user's own content (my list, continue watching): the MY_CONTENT page. */
object MyContentRoutes {
    const val route: String = "my-content"
}

/**
 * Registers the my-content page: its containers, each container link opening through [action]
 * (details), back through [action2]; [action3] runs when the page opens (the my-content data).
 */
fun NavGraphBuilder.myContentRoute(page: Page, action: (String) -> Unit, action2: () -> Unit, action3: () -> Unit) {
    composable(MyContentRoutes.route) {
        LaunchedEffect(page.id) { action3() }
        Column(modifier = Modifier.fillMaxSize().padding(16.dp).testTag("my_content_screen")) {
            TextButton(onClick = action2) { Text(stringResource(R.string.navBack)) }
            Text(page.title.ifEmpty { stringResource(R.string.myList) }, style = MaterialTheme.typography.headlineSmall)
            if (page.containerList.isEmpty()) Text(stringResource(R.string.noContent))
            for (container in page.containerList) {
                Text(
                    container.title,
                    modifier = Modifier.fillMaxWidth().clickable(enabled = container.link.isNotEmpty()) { action(container.link) }
                        .padding(vertical = 8.dp),
                )
            }
        }
    }
}
