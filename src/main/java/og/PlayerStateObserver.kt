package og

import mobile.feature.player.brightcove.BitmovinPlayerActivity

// Collects the player state flow into the layout direction handler.
suspend fun PlayerStateObserver(activity: BitmovinPlayerActivity) {
    // Suspends while collecting, and the surrounding lifecycle cancellation ends it.
    activity.playerViewModel.contentFlag().collect(PlayerEventCollector(0, activity))
}
