/*
 * Draws one label-value line of an asset's details as a full-width row. The label uses the
 * secondary text colour and the value the body colour, both in bodyMedium.
 */
package detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** One line of an asset's details: the label (e.g. "Director") and its value. */
object DetailSection {
    @Composable
    fun Content(title: String, subtitle: String) {
        // Each row has 4dp of vertical padding, so stacked rows sit 8dp apart, and 8dp also
        // separates label from value.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(text = title, style = MaterialTheme.typography.bodyMedium, color = AppTheme.colors.textSecondary)
            Text(text = subtitle, style = MaterialTheme.typography.bodyMedium, color = AppTheme.colors.bodyText)
        }
    }

    /** [Content] as the compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    fun render(title: String, subtitle: String, composer: Composer, changed: Int) {
        // Wraps Content in a composable lambda and invokes it with the given composer and changed
        // flags, letting code that holds a Composer draw the row.
        val body: @Composable () -> Unit = { Content(title, subtitle) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
