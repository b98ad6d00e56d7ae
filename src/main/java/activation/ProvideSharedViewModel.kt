/*
 * Shows the subscribe card only while the caller asks for it. The card's text depends on the
 * subscription's end date, and its button leaves navigation to the caller. The function keeps no
 * state, so each recomposition reads the flag and the subscription afresh.
 */
package activation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app1001.common.domain.model.subscription.Subscription
import tv.app1001.android.R

/**
 * The subscribe card at the bottom of the screen, while [showActionCard] holds. It names the end
 * of the user's current subscription ([isSharedViewModel]) when there is one, and opens the
 * subscription screen ([onShowSubscriptionScreen]).
 */
@Composable
fun ProvideSharedViewModel(
    isSharedViewModel: Subscription?,
    showActionCard: Boolean,
    onShowSubscriptionScreen: () -> Unit,
) {
    // When the card is hidden, nothing is composed, not even the full-screen box.
    if (!showActionCard) return
    // The box fills the screen so that bottom-center alignment puts the card just above the
    // navigation bar.
    Box(modifier = Modifier.fillMaxSize().navigationBarsPadding(), contentAlignment = Alignment.BottomCenter) {
        Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Column(modifier = Modifier.padding(16.dp)) {
                // This is null both when there is no subscription and when it has no end date.
                val endDate = isSharedViewModel?.endDate
                // A null or empty end date shows the premium-content subtitle; otherwise the date
                // string goes unchanged into validUntilDate's placeholder.
                Text(
                    text = if (endDate.isNullOrEmpty()) {
                        stringResource(R.string.accessSubtitlePremiumContent)
                    } else {
                        stringResource(R.string.validUntilDate, endDate)
                    },
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The button takes the full card width and only calls back; it does not navigate
                // by itself.
                Button(onClick = onShowSubscriptionScreen, modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
                    Text(stringResource(R.string.subscribe))
                }
            }
        }
    }
}
