package og

import mobile.feature.player.brightcove.BitmovinPlayerActivity
import app.player.PlayerCallbacks
import playersession.SessionEventHandler

// Collects the view model's flow and forwards its values to the player callbacks.
suspend fun PlayerSessionCollector(
    activity: BitmovinPlayerActivity,
    playerCallbacks: PlayerCallbacks,
) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    activity.playerViewModel.flow.collect(SessionEventHandler(3, playerCallbacks, activity))
}
