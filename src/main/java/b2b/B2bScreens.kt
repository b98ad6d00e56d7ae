/*
 * Draws the full-screen partner picker from a B2bState: a title row with a close button, two
 * category chips and a scrolling list of the state's partners. The screen keeps no state of its
 * own. The selected category and the partner list both come from state, so a tap shows no change
 * until the host hands in a new state. Each tap becomes a call on the PlayerActionDispatcher,
 * either through a ProviderSelectionAction built with a number or directly as an
 * OnB2bProviderSelected event. B2bScreens.b2bStateScreen lets callers that hold a Composer and
 * changed flags show the same screen.
 */
package b2b

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.testTag
import app.activation.events.OnB2bProviderSelected
import app.navigation.ProviderSelectionAction
import theme.LocalAppColors
import app.player2.PlayerActionDispatcher
import app1001.common.domain.model.subscription.B2bProviderCategory
import app1001.common.domain.model.subscription.B2bState
import tv.app1001.android.R

/**
 * Holds the entry point for callers that cannot call a composable directly.
 */
object B2bScreens {

    /** [B2bStateScreen] called the way compiled code calls a composable. */
    @Suppress("UNCHECKED_CAST")
    fun b2bStateScreen(state: B2bState, onAction: PlayerActionDispatcher, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { B2bStateScreen(state, onAction) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/**
 * The partner picker: the two categories (telco/ISP, voucher) and the partners of the selected
 * one. Picking a partner opens its help (see B2bHelpDialog); the buttons send their events
 * through [ProviderSelectionAction].
 */
@Composable
fun B2bStateScreen(state: B2bState, onAction: PlayerActionDispatcher) {
    // Over the whole screen, in a window of its own; back goes back a step.
    Dialog(onDismissRequest = ProviderSelectionAction(onAction, 6), properties = DialogProperties(usePlatformDefaultWidth = false)) {
    // The test tag lets UI tests find the screen. The background comes from LocalAppColors.current
    // at this point in the composition.
    Surface(modifier = Modifier.fillMaxSize().testTag("b2b_providers"), color = LocalAppColors.current.background) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The title takes weight 1f and fills the width the close button leaves, which keeps
            // the button at the right end.
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    stringResource(R.string.howToWatchB2B),
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.weight(1f),
                )
                // The close button builds its own ProviderSelectionAction with a different number
                // from the dialog's dismiss, so the dispatcher receives two different actions for
                // the two ways out.
                TextButton(onClick = ProviderSelectionAction(onAction, 10)) { Text(stringResource(R.string.close)) }
            }
            // Each chip is checked only when state.category matches its category. With any other
            // category neither chip shows as selected.
            Row {
                FilterChip(
                    selected = state.category == B2bProviderCategory.TELCO_ISP,
                    onClick = ProviderSelectionAction(onAction, 3),
                    label = { Text(stringResource(R.string.telcoIsp)) },
                    modifier = Modifier.padding(end = 8.dp),
                )
                FilterChip(
                    selected = state.category == B2bProviderCategory.VOUCHER,
                    onClick = ProviderSelectionAction(onAction, 4),
                    label = { Text(stringResource(R.string.voucher)) },
                )
            }
            // Only the partner list scrolls, so the title row and the chips stay in place however
            // many partners there are.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // With an empty providers list nothing is drawn below the chips.
                for (provider in state.providers) {
                    // A row tap sends the partner's name, not an id, so two partners with the same
                    // name cannot be told apart by the handler.
                    Text(
                        text = provider.name,
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onAction(OnB2bProviderSelected(provider.name)) }
                            .padding(vertical = 16.dp),
                    )
                    // A divider follows every row, the last one included.
                    HorizontalDivider()
                }
            }
        }
    }
    }
}
