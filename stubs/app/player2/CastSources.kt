// Stand-in for Bitmovin Player SDK internals (not served here): the cast part that maps the
// playlist's sources to the receiver's queue items and listens to the receiver's media client.
package app.player2

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import position.PlaybackPosition

/** Maps local sources to cast queue items. */
interface CastSourcesMapper

/** The mapper; [onChanged] runs whenever the mapping changes. */
class DefaultCastSourcesMapper : CastSourcesMapper {
    var onChanged: () -> Unit = {}

    private val itemIds = LinkedHashMap<String, Int>()

    /** Remembers that the source [sourceId] plays as queue item [itemId]. */
    fun map(sourceId: String, itemId: Int) {
        itemIds[sourceId] = itemId
        onChanged()
    }

    fun itemIdOf(sourceId: String): Int? = itemIds[sourceId]
}

/** Told when the receiver's media client reports a status. */
interface CastMediaClientListener {
    fun updateCurrentItemId(remoteMediaClient: RemoteMediaClient?)
}

/**
 * Loads the current source on the cast receiver at a position and speed, playing or paused;
 * [startTime] overrides the position when set (seconds).
 */
fun interface RemoteSourceLoader {
    fun load(position: PlaybackPosition, playbackSpeed: Double, playing: Boolean, startTime: Double?)
}
