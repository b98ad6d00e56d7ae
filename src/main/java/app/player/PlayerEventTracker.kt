package app.player

import analytics2.EventBuilder
import og.PlayerViewModel

/**
 * Playback analytics of the player screen, as the set-up block the analytics dispatcher runs on a
 * fresh [EventBuilder]. [kind] picks the event: 10 playback started, 2 the title played to its
 * end, 3 playback stopped. Each carries the playing asset and the position in seconds.
 */
class PlayerEventTracker(
    private val presenter: PlayerViewModel,
    private val kind: Int,
) : (EventBuilder) -> Any? {
    override fun invoke(builder: EventBuilder): Any? {
        builder.name = when (kind) {
            10 -> "playback_started"
            2 -> "playback_title_completed"
            else -> "playback_stopped"
        }
        val state = presenter.playerState.value
        state.media?.asset?.let { asset ->
            builder.addProperty("content_id", asset.id)
            builder.addProperty("content_title", asset.title)
            builder.addProperty("content_type", asset.type)
            builder.addProperty("content_provider", asset.provider)
        }
        builder.addProperty("full_context", state.title)
        builder.addProperty("playback_position_seconds", (state.currentPosition / 1000L).toString())
        return Unit
    }
}
