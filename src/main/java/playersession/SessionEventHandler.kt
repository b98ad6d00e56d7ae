package playersession

import app.player.PlayerCallbacks
import kotlinx.coroutines.flow.FlowCollector
import mobile.feature.player.brightcove.BitmovinPlayerActivity

/**
 * Collects a player screen's session events into its callbacks. [kind] is the collector kind the
 * screens pass (3 forwards every value unchanged, the only kind in use).
 */
class SessionEventHandler(
    private val kind: Int,
    private val callbacks: PlayerCallbacks,
    val activity: BitmovinPlayerActivity,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 3) callbacks(value)
    }
}
