package app.subscription.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalAppColors

/** The entries of an action sheet, one row each; a tap hands the entry to [onClick]. */
@Composable
fun ItemList(items: List<Any>, onClick: (Any) -> Unit) {
    val colors = LocalAppColors.current
    Column(modifier = Modifier.fillMaxWidth()) {
        items.forEachIndexed { index, item ->
            if (index > 0) HorizontalDivider(color = colors.divider)
            Text(
                text = item.toString(),
                color = colors.textPrimary,
                fontSize = 16.sp,
                modifier = Modifier.fillMaxWidth().clickable { onClick(item) }.padding(horizontal = 16.dp, vertical = 14.dp),
            )
        }
    }
}

/** The choices of a sheet, one row each, read out as options; a tap hands the choice to [onClick]. */
@Composable
fun SelectableItemList(items: List<Any>, onClick: (Any) -> Unit) {
    val colors = LocalAppColors.current
    Column(modifier = Modifier.fillMaxWidth()) {
        items.forEach { item ->
            Text(
                text = item.toString(),
                color = colors.textPrimary,
                fontSize = 16.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = false, role = Role.RadioButton) { onClick(item) }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
            )
        }
    }
}

/** [ItemList] called the way compiled code calls it. */
@Suppress("UNCHECKED_CAST")
fun ItemList(items: java.util.ArrayList<Any>, onClick: (Any) -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { ItemList(items as List<Any>, onClick) }
    (body as (Composer, Int) -> Unit).invoke(composer, changed)
}

/** [SelectableItemList] called the way compiled code calls it. */
@Suppress("UNCHECKED_CAST")
fun SelectableItemList(items: java.util.ArrayList<Any>, onClick: (Any) -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { SelectableItemList(items as List<Any>, onClick) }
    (body as (Composer, Int) -> Unit).invoke(composer, changed)
}
