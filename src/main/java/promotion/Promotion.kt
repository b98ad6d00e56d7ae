package promotion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tv.app1001.android.R

/** A promotion offered to the user: its title and message. */
data class PromotionState(
    val title: String = "",
    val message: String = "",
)

/** What the user does with a promotion. */
interface PromotionActions {
    fun onAccept()
    fun onDismiss()
}

/** The promotion's views. */
object PromotionViews {

    /** The promotion's [content] above its accept and dismiss options. */
    @Composable
    fun PromotionOptions(state: PromotionState, actions: PromotionActions, content: @Composable () -> Unit) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            content()
            Button(onClick = actions::onAccept) { Text(state.title.ifEmpty { stringResource(R.string.continueLabel) }) }
            TextButton(onClick = actions::onDismiss) { Text(stringResource(R.string.skip)) }
        }
    }

    /** [PromotionOptions] called the way compiled code calls it (its flags passed as [flags]). */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun PromotionOptions(state: PromotionState, actions: PromotionActions, content: ComposableLambda, composer: Composer, changed: Int, flags: Int) {
        val body: @Composable () -> Unit = { PromotionOptions(state, actions, content as @Composable () -> Unit) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
