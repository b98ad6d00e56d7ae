package catalog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Container
import theme.LocalAppColors

/** The "add to my list" button of a catalogue item. */
object AddToList {

    /** Adds [asset] to the user's list through [onAdd]. */
    @Composable
    fun AddToListButton(modifier: Modifier, asset: Asset, onAdd: (Any?) -> Unit) {
        IconButton(onClick = { onAdd(asset) }, modifier = modifier) {
            Icon(Icons.Filled.Add, contentDescription = null, tint = LocalAppColors.current.iconPrimary)
        }
    }

    /** [AddToListButton] called the way compiled code calls it (its flags passed as [flags]). */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun AddToListButton(modifier: Modifier, asset: Asset, onAdd: (Any?) -> Unit, flags: Int, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { AddToListButton(modifier, asset, onAdd) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/** The suggestions under the search field. */
object SearchSuggestionsScreen {

    /** One row of [container]'s items, titled [title]; a tap hands the item to [onClick]. */
    @Composable
    fun SuggestionsRow(container: Container, onClick: (Any?) -> Unit, title: String) {
        val colors = LocalAppColors.current
        Column(modifier = Modifier.padding(vertical = 8.dp)) {
            Text(title.ifEmpty { container.title }, color = colors.title, fontSize = 16.sp, modifier = Modifier.padding(horizontal = 16.dp))
            Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                container.items.forEach { item ->
                    Text(item.title, color = colors.textPrimary, modifier = Modifier.padding(end = 12.dp).clickable { onClick(item) })
                }
            }
        }
    }

    /** [SuggestionsRow] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("SuggestionsRowCompiled")
    fun SuggestionsRow(container: Container, onClick: (Any?) -> Unit, title: String, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { SuggestionsRow(container, onClick, title) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
