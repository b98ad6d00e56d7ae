package app.subscription.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.inject.componentViewModel
import app.subscription.ui.SubscriptionItem
import app.ui.LoadingIndicator
import theme.LocalAppColors
import tv.app1001.android.R

/**
 * The user's subscriptions as [SubscriptionViewModel] loads them: a progress indicator while it
 * loads, the "no active subscription" message when there is none, else one row per subscription
 * (the active one marked). A tap opens the package details of that subscription: its package
 * code, where it was bought and its id ([onOpenPackage]), the arguments of the package details
 * route.
 */
@Composable
fun ManageSubscriptionContent(
    onOpenPackage: (packageCode: Int, source: String, subscriptionId: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val viewModel = componentViewModel<SubscriptionViewModel>()
    val state by viewModel.uiState.collectAsState()
    if (state.isLoading) {
        LoadingIndicator()
        return
    }
    val items = state.subscriptionItems()
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp).testTag("manage_subscription_content"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (items.isEmpty()) {
            Text(stringResource(R.string.noActiveSubscriptionMessage), color = LocalAppColors.current.textPrimary)
        }
        items.forEach { item ->
            SubscriptionItem(item, state.activeSubscription) { _, source, subscriptionId ->
                onOpenPackage(item.packageCode ?: 0, source, subscriptionId)
            }
        }
    }
}
