// Stand-in for Bitmovin Player SDK internals (not served here): the playlist of a player.
package playlist

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.source.Source
import store.PlayerStore

/** Moves a player to another source of its playlist. */
class Playlist(private val player: Player) {
    /** Loads [source] and starts it at [time] seconds. */
    fun transitionTo(source: Source, time: Double) {
        if (player.source !== source) player.load(source)
        player.seek(time)
    }
}

/** The part that switches sources; it keeps the playlist's position in [store]. */
class PlaylistTransitioningService(val store: PlayerStore)

/** Reads a playlist configuration. */
object PlaylistSources {
    fun sourcesOf(settings: playlistconfig.PlaylistSettings): List<source.SourceWrapper> = settings.sources
}
