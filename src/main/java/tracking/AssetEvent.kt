package tracking

import analytics2.EventBuilder
import app1001.common.domain.model.Asset

/**
 * An asset event, as the set-up block the analytics dispatcher runs on a fresh event: [kind] 0 the
 * asset was opened from a list, 1 it was played.
 */
class AssetEvent(private val asset: Asset, private val kind: Int) : (EventBuilder) -> Unit {
    override fun invoke(builder: EventBuilder) {
        builder.name = if (kind == 1) "asset_played" else "asset_opened"
        builder.addProperty("content_id", asset.id)
        builder.addProperty("content_title", asset.title)
        builder.addProperty("content_type", asset.type)
    }
}
