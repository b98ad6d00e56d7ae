// Stand-in for Bitmovin Player SDK internals (not served here): the player's state store, a set
// of observable values that the player's parts read and write.
package store

import com.bitmovin.player.api.source.Source
import kotlinx.coroutines.flow.MutableStateFlow
import status.PlaybackStatus

/** One observable value of the store. */
class ValueHolder<T>(initial: T) {
    val flow: MutableStateFlow<T> = MutableStateFlow(initial)

    var value: T
        get() = flow.value
        set(value) {
            flow.value = value
        }
}

/** Playback: its status and the id of the source it is on. */
class PlaybackStateSlice {
    val status = ValueHolder(PlaybackStatus.Initial)
    val sourceId = ValueHolder<String?>(null)
}

/** Casting: whether the receiver is paused. */
class CastStateSlice {
    val isPaused = ValueHolder(false)
}

/** The base of the player's stores. */
open class Store {
    val playbackState = PlaybackStateSlice()

    /** Per-source extensions (analytics trackers and the like), one per class. */
    val extensions: MutableMap<kotlin.reflect.KClass<*>, Any> = LinkedHashMap()

    fun add(extension: Any) {
        extensions[extension::class] = extension
    }
}

/** The player-wide store. */
class PlayerStore : Store() {
    val castState = CastStateSlice()
}

/** The playlist: its sources, the active one, and whether the next source plays on its own. */
class PlaylistStore(
    val sources: ValueHolder<List<Source>>,
    val activeSource: ValueHolder<Source>,
    val autoplay: ValueHolder<Boolean>,
) : Store()
