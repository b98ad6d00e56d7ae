// Stand-in for Bitmovin Player SDK internals (the SDK is not served here): the player's video
// output, i.e. which target shows the picture and the surface handed to it.
package v7

import android.view.Surface
import com.bitmovin.player.api.Player
import java.util.WeakHashMap

/** The video output of one player: its current target. */
class VideoOutput {
    var target: D8.b_2? = null
        private set

    /** Makes [target] the view the video is drawn on. */
    fun h(target: D8.b_2) {
        this.target = target
    }
}

private val outputs = WeakHashMap<Player, VideoOutput>()

/** The player's video output. */
fun Player.k(): VideoOutput = synchronized(outputs) { outputs.getOrPut(this) { VideoOutput() } }

/** `setSurface(surface)`: hands the surface to the output's target. */
fun Player.m(surface: Surface?) {
    k().target?.onSurface(surface)
}
