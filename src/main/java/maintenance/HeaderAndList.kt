/*
 * Shows a section's maintenance notice: its title, the expected resume time when one is given, and
 * a help button that opens the action's link. The second overload wraps the composable in a lambda
 * and invokes it with a Composer and change flags.
 */
package maintenance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import actions.ActionStripItemConfig
import app1001.common.domain.model.mika.Maintenance
import theme.LocalAppColors

/** The maintenance notice of a section: a header and the action under it. */
object HeaderAndList {

    /** [title] of the section under [maintenance], when it resumes, and the help [action]. */
    @Composable
    fun MaintenanceContent(maintenance: Maintenance, action: ActionStripItemConfig, title: String) {
        val colors = LocalAppColors.current
        val uriHandler = LocalUriHandler.current
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, color = colors.title, fontSize = 18.sp)
            // An empty resume time leaves out the whole line.
            if (maintenance.expectedResumeTime.isNotEmpty()) {
                Text(maintenance.expectedResumeTime, color = colors.bodyText, fontSize = 14.sp)
            }
            // With no label the button is left out. With a label but an empty link, tapping it
            // does nothing.
            if (action.label.isNotEmpty()) {
                // The link is handed to the composition's URI handler.
                TextButton(onClick = { if (action.link.isNotEmpty()) uriHandler.openUri(action.link) }) { Text(action.label) }
            }
        }
    }

    /** [MaintenanceContent] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("MaintenanceContentCompiled")
    fun MaintenanceContent(maintenance: Maintenance, action: ActionStripItemConfig, title: String, composer: Composer, changed: Int) {
        // The lambda is cast to the form a compiled composable takes, so the composer and changed
        // flags are passed straight through.
        val body: @Composable () -> Unit = { MaintenanceContent(maintenance, action, title) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
