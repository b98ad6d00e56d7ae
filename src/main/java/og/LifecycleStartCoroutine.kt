package og

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import mobile.feature.player.brightcove.BitmovinPlayerActivity

// Runs PlayerStateObserver while the activity is at least CREATED.
suspend fun LifecycleStartCoroutine(activity: BitmovinPlayerActivity) {
    // Collection restarts whenever the lifecycle re-enters CREATED and is cancelled below it.
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) { PlayerStateObserver(activity) }
}
