package tracking

import analytics2.EventBuilder
import com.bitmovin.player.api.event.PlayerEvent
import og.PlayerViewModel

/**
 * The "playback_error" analytics event for a player [error], as the set-up block the analytics
 * dispatcher runs on a fresh [EventBuilder]. [kind] is the R8 lambda kind (25 for this event).
 */
class PlayerErrorTracker(
    private val kind: Int,
    private val presenter: PlayerViewModel,
    private val error: PlayerEvent.Error,
) : (EventBuilder) -> Any? {
    override fun invoke(builder: EventBuilder): Any? {
        builder.name = "playback_error"
        builder.addProperty("error_code", error.code.toString())
        builder.addProperty("error_message", error.message)
        val state = presenter.playerState.value
        state.media?.asset?.let { asset ->
            builder.addProperty("content_id", asset.id)
            builder.addProperty("content_title", asset.title)
        }
        builder.addProperty("playback_position_seconds", (state.currentPosition / 1000L).toString())
        return Unit
    }
}
