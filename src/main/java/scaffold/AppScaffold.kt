/*
 * Wraps a Material 3 Scaffold so that every screen using it gets the theme's background and
 * on-background colours, and passes the top bar slot through unchanged.
 */
package scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/** A screen with the app's background, [topBar] above and [content] below it. */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The Scaffold's inner padding goes on the Box so that the content starts below the top bar.
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        containerColor = AppTheme.colors.background,
        contentColor = AppTheme.colors.onBackground,
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) { content() }
    }
}
