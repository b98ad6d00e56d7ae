/*
 * Acts as a flow collector whose behaviour depends on a fixed index. Index 0 expects PlayerState
 * values and any other index expects CastSessionInfo values, so a value of the other type fails
 * the cast. The player-state observer uses index 0 and the cast-status observer uses index 1.
 */
package og

import android.view.View
import androidx.lifecycle.lifecycleScope
import castsession.CastConnectionState
import castsession.CastSessionInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import mobile.feature.player.brightcove.BitmovinPlayerActivity
import playerstate.PlayerState

// 0: mirrors the layout for Arabic; else: loads the media onto a connected cast session.
class PlayerEventCollector(
    private val index: Int,
    private val activity: BitmovinPlayerActivity,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> activity.window.decorView.layoutDirection = if ((value as PlayerState).language == "ar") View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            else -> {
                val active = value as CastSessionInfo
                val session = active.session
                if (active.connectionState == CastConnectionState.CONNECTED && session != null) {
                    // Runs the loader in a new coroutine on the lifecycle scope, so emit returns
                    // without waiting for the cast to start.
                    activity.lifecycleScope.launch {
                        CastMediaLoader(activity)
                    }
                }
            }
        }
    }
}
