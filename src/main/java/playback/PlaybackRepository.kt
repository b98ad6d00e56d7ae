package playback

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The playback session's events for the screens: the ids of the assets played, as they start. */
class PlaybackRepository {

    private val played = MutableSharedFlow<String>(extraBufferCapacity = 16)

    val events: SharedFlow<String> = played.asSharedFlow()

    /** Tells the screens that asset [assetId] started playing. */
    fun onPlayed(assetId: String) {
        played.tryEmit(assetId)
    }
}
