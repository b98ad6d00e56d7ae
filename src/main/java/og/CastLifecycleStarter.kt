package og

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import mobile.feature.player.brightcove.BitmovinPlayerActivity

// Runs CastStatusObserver while the activity is at least CREATED.
suspend fun CastLifecycleStarter(activity: BitmovinPlayerActivity) {
    // Collection restarts whenever the lifecycle reaches CREATED again and is cancelled below it.
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) { CastStatusObserver(activity) }
}
