package panel

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import content.ContentSlot
import theme.AppTheme

/** A side panel over the player with a title and up to four sections. */
object PanelScreen {
    /**
     * The [title] with a close button ([onClose]), then the four sections in order. Tapping a
     * section reports its index to [onSelect]; the section at [selectedIndex] is highlighted. The
     * system back press reports [onDismiss] instead of leaving the screen.
     */
    @Composable
    fun Panel(
        modifier: Modifier,
        title: String,
        first: ContentSlot,
        second: ContentSlot,
        third: ContentSlot,
        fourth: ContentSlot,
        onClose: () -> Unit,
        onSelect: (Any?) -> Unit,
        onDismiss: (Any?) -> Unit,
        selectedIndex: Int,
    ) {
        BackHandler { onDismiss(Unit) }
        Column(modifier = modifier.background(AppTheme.colors.sheetBackground).padding(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(text = title, color = AppTheme.colors.title, modifier = Modifier.weight(1f))
                IconButton(onClick = onClose, modifier = Modifier.testTag("panel_close")) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
            listOf(first, second, third, fourth).forEachIndexed { index, section ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(if (index == selectedIndex) AppTheme.colors.surface else AppTheme.colors.sheetBackground)
                        .clickable { onSelect(index) }
                        .padding(vertical = 8.dp),
                ) {
                    section()
                }
            }
        }
    }
}
