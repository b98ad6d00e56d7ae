@file:OptIn(ExperimentalMaterial3Api::class)

package common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sheets.SheetCompletion
import tv.app1001.android.R

/** Helpers the app's screens share: sheet closing, the action row, query clean-up, painters. */
object CommonUi {

    /** Hides [sheetState] in [scope], then runs [action] once the sheet is gone. */
    fun hideSheetThen(scope: CoroutineScope, sheetState: SheetState, action: () -> Unit) {
        scope.launch { sheetState.hide() }.invokeOnCompletion(SheetCompletion(sheetState, action, 0))
    }

    /** A search query as it is sent: surrounding blanks dropped and inner runs of blanks made one space. */
    fun normalizeQuery(query: String): String = query.trim().replace(Regex("\\s+"), " ")

    /** The row of a screen's three actions: retry ([first]), cancel ([second]) and close ([third]). */
    @Composable
    fun ActionButtons(first: () -> Unit, second: () -> Unit, third: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Button(onClick = first, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.retry)) }
            OutlinedButton(onClick = second, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.cancel)) }
            TextButton(onClick = third) { Text(stringResource(R.string.close)) }
        }
    }

    /** [ActionButtons] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("ActionButtonsCompiled")
    fun ActionButtons(first: () -> Unit, second: () -> Unit, third: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { ActionButtons(first, second, third) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** `painterResource(resId)` called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    fun loadPainter(resId: Int, changed: Int, composer: Composer): Painter {
        val body: @Composable () -> Painter = { painterResource(resId) }
        return (body as (Composer, Int) -> Painter).invoke(composer, changed)
    }
}
