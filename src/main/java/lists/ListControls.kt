package lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import theme.LocalAppColors

/** Controls of the app's lists. */
object ListControls {

    /** The list's title as a header; a tap runs [onClick] (scrolls the list back up). */
    @Composable
    fun ScrollHeader(listState: x.k_2, onClick: () -> Unit, modifier: Modifier, padding: PaddingValues) {
        Text(
            text = listState.title,
            color = LocalAppColors.current.title,
            fontSize = 18.sp,
            modifier = modifier.padding(padding).clickable(onClick = onClick),
        )
    }

    /** [ScrollHeader] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("ScrollHeaderCompiled")
    fun ScrollHeader(listState: x.k_2, onClick: () -> Unit, modifier: Modifier, padding: PaddingValues, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { ScrollHeader(listState, onClick, modifier, padding) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
