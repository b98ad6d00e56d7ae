package app.usecases

import app.player2.PlayerActionDispatcher
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Container
import tracking.EventTracker

/**
 * Reports what the user opens from a container list: the container as the section (the
 * dispatcher's kind 25) and then the asset opened from it (kind 24).
 */
class ContainerTracker(private val tracker: EventTracker) {

    private val trackSection = PlayerActionDispatcher(
        1, tracker, EventTracker::class.java, "trackSection", "trackSection(Lapp1001/common/domain/model/cms/Container;)V", 0, 25,
    )

    private val trackAsset = PlayerActionDispatcher(
        1, tracker, EventTracker::class.java, "trackAsset", "trackAsset(Lapp1001/common/domain/model/MediaAsset;)V", 0, 24,
    )

    /** Reports that [asset], the item at [index] of [container], was opened. */
    fun itemClicked(container: Container, asset: Asset, index: Int) {
        trackSection(container)
        trackAsset(asset)
    }
}
