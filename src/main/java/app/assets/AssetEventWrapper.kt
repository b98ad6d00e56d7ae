package app.assets

import analytics2.EventBuilder
import app1001.common.domain.model.Asset

/**
 * Fills an analytics event about [asset]; [kind] picks the event. 4 is a click on the asset in a
 * list.
 */
class AssetEventWrapper(val asset: Asset, val kind: Int) : (EventBuilder) -> Unit {
    override fun invoke(builder: EventBuilder) {
        builder.name = when (kind) {
            4 -> "content_clicked"
            else -> "content_viewed"
        }
        builder.addProperty("content_id", asset.id)
        builder.addProperty("content_title", asset.title)
    }
}
