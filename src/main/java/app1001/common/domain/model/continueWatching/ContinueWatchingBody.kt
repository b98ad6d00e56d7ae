package app1001.common.domain.model.continueWatching

import kotlinx.serialization.Serializable

/** Body of a playhead update: the item and the image size (a side length in pixels, as text) it is shown with. */
@Serializable
data class ContinueWatchingBody(
    val itemId: String,
    val image: String,
)
