/*
 * Turns cast start and end into analytics events, each built through the dispatcher's track
 * callback from an event name and string properties. The player state is read through the supplier
 * when each method runs, so the reported position is the current one, not one taken when the
 * bridge was made.
 */
package mobile.feature.player.brightcove

import analytics2.CompositeEventDispatcher
import cast.CastAssetInfo
import playerstate.PlayerState

/**
 * Tracks the player screen's cast sessions: when casting starts (with the asset and the receiver)
 * and ends, at the position [playerState] then shows.
 */
class CastEventBridge(
    private val analytics: CompositeEventDispatcher,
    private val playerState: () -> PlayerState,
) {
    fun onCastStarted(screenName: String, assetInfo: CastAssetInfo, deviceName: String?) {
        // currentPosition is divided by 1000 for playback_position_seconds, so 125000 is sent as
        // "125".
        val position = playerState().currentPosition / 1000
        analytics.track { builder ->
            builder.name = "cast_started"
            builder.addProperty("screen", screenName)
            builder.addProperty("content_id", assetInfo.assetId)
            builder.addProperty("content_title", assetInfo.assetTitle)
            builder.addProperty("playback_position_seconds", position.toString())
            // device_name is left out, not sent empty, when the receiver's name is unknown.
            if (deviceName != null) builder.addProperty("device_name", deviceName)
        }
    }

    fun onCastEnded(screenName: String) {
        val state = playerState()
        analytics.track { builder ->
            builder.name = "cast_ended"
            builder.addProperty("screen", screenName)
            // content_id comes from the state's media, so it is omitted when no asset is loaded.
            state.media?.asset?.let { builder.addProperty("content_id", it.id) }
            builder.addProperty("playback_position_seconds", (state.currentPosition / 1000).toString())
        }
    }
}
