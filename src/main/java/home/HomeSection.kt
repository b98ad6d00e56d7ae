/*
 * Draws one home page section: a padded column with the container's title, then either a progress
 * indicator or one text line per container item. The composable Content takes its colours from
 * LocalAppColors. The second Content overload takes an explicit Composer and change mask and hands
 * them to the first through a lambda.
 */
package home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import homedata.HomeSectionModel
import homestate.HomeSectionState
import theme.LocalAppColors

/** A section of the home page. */
class HomeSection {

    /** The section's title and items, or a progress indicator while [state] loads. */
    @Composable
    fun Content(model: HomeSectionModel, state: HomeSectionState) {
        val colors = LocalAppColors.current
        Column(modifier = Modifier.padding(16.dp)) {
            Text(model.container.title, color = colors.title, fontSize = 18.sp)
            // The title stays visible while loading; only the item list is replaced by the
            // indicator.
            if (state.isLoading) {
                CircularProgressIndicator()
            } else {
                // Each item becomes a plain Text of its title, so an empty container shows only
                // the title.
                model.container.items.forEach { Text(it.title, color = colors.textPrimary) }
            }
        }
    }

    /** [Content] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("ContentCompiled")
    fun Content(model: HomeSectionModel, state: HomeSectionState, composer: Composer, changed: Int) {
        // The lambda is cast to (Composer, Int) -> Unit so it can run with the caller's composer
        // and change flags.
        val body: @Composable () -> Unit = { Content(model, state) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
