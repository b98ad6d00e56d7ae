package b2b

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import app.activation.events.B2bCategorySelected
import app.activation.events.Close
import app.activation.events.OnB2bProviderSelected
import app.player2.PlayerActionDispatcher
import app1001.common.domain.model.subscription.B2bProviderCategory
import app1001.common.domain.model.subscription.B2bState
import tv.app1001.android.R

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
 * one. Picking a partner opens its help (see B2bHelpDialog); every choice goes to [onAction].
 */
@Composable
fun B2bStateScreen(state: B2bState, onAction: (Any?) -> Any?) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                stringResource(R.string.howToWatchB2B),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.weight(1f),
            )
            TextButton(onClick = { onAction(Close) }) { Text(stringResource(R.string.close)) }
        }
        Row {
            FilterChip(
                selected = state.category == B2bProviderCategory.TELCO_ISP,
                onClick = { onAction(B2bCategorySelected(B2bProviderCategory.TELCO_ISP)) },
                label = { Text(stringResource(R.string.telcoIsp)) },
                modifier = Modifier.padding(end = 8.dp),
            )
            FilterChip(
                selected = state.category == B2bProviderCategory.VOUCHER,
                onClick = { onAction(B2bCategorySelected(B2bProviderCategory.VOUCHER)) },
                label = { Text(stringResource(R.string.voucher)) },
            )
        }
        LazyColumn {
            items(state.providers.filter { it.category == state.category }) { provider ->
                Text(
                    text = provider.name,
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onAction(OnB2bProviderSelected(provider.name)) }
                        .padding(vertical = 16.dp),
                )
                HorizontalDivider()
            }
        }
    }
}
