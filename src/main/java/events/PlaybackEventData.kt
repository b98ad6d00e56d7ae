package events

import analytics2.EventBuilder
import app1001.common.domain.model.MediaAsset

/**
 * A playback analytics event about [asset]: its name, the screen context it happened in and any
 * event-specific properties. Passed to the dispatcher's track, which calls it with a builder.
 */
class PlaybackEventData(
    val eventName: String,
    val fullContext: String,
    val asset: MediaAsset,
    val customEventProperties: Map<String, String>,
) : (EventBuilder) -> Unit {
    override fun invoke(builder: EventBuilder) {
        builder.name = eventName
        builder.addProperty("full_context", fullContext)
        builder.addProperty("content_id", asset.id)
        builder.addProperty("content_title", asset.title)
        builder.addProperty("content_type", asset.type)
        builder.addProperty("content_provider", asset.provider)
        builder.addProperties(customEventProperties)
    }
}
