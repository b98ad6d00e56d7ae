package og

import mobile.feature.player.brightcove.BitmovinPlayerActivity

// Collects the cast delegate's status flow into the cast session handler.
suspend fun CastStatusObserver(activity: BitmovinPlayerActivity) {
    // Each status goes to the cast branch of PlayerEventCollector.
    activity.castDelegate.castStatus.collect(PlayerEventCollector(1, activity))
}
