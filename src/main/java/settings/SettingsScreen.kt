package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalAppColors

/** The settings list: the app version and the rows the user can open. */
data class SettingsState(
    val appVersion: String = "",
    val rows: List<String> = emptyList(),
)

/** What the user does on the settings list. */
interface SettingsActions {
    fun onRowSelected(row: String)
}

/** The settings screen. */
object SettingsScreen {

    /** The rows of [state]; a tap hands the row to [actions]. */
    @Composable
    fun SettingsContent(state: SettingsState, modifier: Modifier, actions: SettingsActions) {
        Column(modifier = modifier) {
            state.rows.forEach { row -> SettingsRows.SettingsRow(row, { actions.onRowSelected(row) }, { }) }
            Text(state.appVersion, color = LocalAppColors.current.textSecondary, modifier = Modifier.padding(16.dp))
        }
    }

    /** [SettingsContent] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("SettingsContentCompiled")
    fun SettingsContent(state: SettingsState, modifier: Modifier, actions: SettingsActions, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { SettingsContent(state, modifier, actions) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/** The settings rows. */
object SettingsRows {

    /** A row titled [title]; a tap runs [onClick], then hands the title to [onResult]. */
    @Composable
    fun SettingsRow(title: String, onClick: () -> Unit, onResult: (Any?) -> Unit) {
        Row(modifier = Modifier.fillMaxWidth().clickable { onClick(); onResult(title) }.padding(16.dp)) {
            Text(title, color = LocalAppColors.current.textPrimary, fontSize = 16.sp)
        }
    }

    /** [SettingsRow] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("SettingsRowCompiled")
    fun SettingsRow(title: String, onClick: () -> Unit, onResult: (Any?) -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { SettingsRow(title, onClick, onResult) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
