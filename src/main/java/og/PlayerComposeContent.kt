package og

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import composeutil.rememberFlowState
import designsystem.AppTheme
import designsystem.ThemeVariant
import mobile.feature.player.brightcove.BitmovinPlayerActivity
import app.containers.SubscriptionLambda

// Content hosted by the activity: 0 -> PlayerContent(); else the themed content bound to the view model's episode state
@Composable
fun PlayerComposeContent(
    index: Int,
    activity: BitmovinPlayerActivity,
) {
    when (index) {
        0 -> activity.PlayerContent()
        else -> {
            // The UI reads episodeState through this state, so new values update the content.
            val uiState = rememberFlowState(activity.playerViewModel.episodeState)
            AppTheme.Theme(ThemeVariant.Dark) {
                // Invoked with the current composer, so it renders inside the dark theme.
                SubscriptionLambda(11, uiState, activity)(currentComposer, 0)
            }
        }
    }
}
