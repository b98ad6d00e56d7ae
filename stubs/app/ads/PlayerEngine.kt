// Stand-in for Bitmovin Player SDK internals (not served here): the player with the ad module's
// controls, as the ad player bridge and the video analytics see it.
package app.ads

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.Event
import kotlin.reflect.KClass

/** A player that also plays ads: an ad event puts it in ad mode until [setAdActive] clears it. */
interface PlayerEngine : Player {
    /** Whether an ad plays instead of the content. */
    val isAdActive: Boolean

    /** The ad bridge received an ad event for [event]'s ad media. */
    fun handleAdEvent(event: media.SourceWrapper)

    fun setAdActive(active: Boolean)
}

/** Wraps a [player] as an engine. */
class DefaultPlayerEngine(private val player: Player) : PlayerEngine, Player by player {
    override var isAdActive: Boolean = false
        private set

    /** The media of the ad last announced, while in ad mode. */
    var adSource: Any? = null
        private set

    override fun handleAdEvent(event: media.SourceWrapper) {
        adSource = event.source
        isAdActive = true
    }

    override fun setAdActive(active: Boolean) {
        isAdActive = active
        if (!active) adSource = null
    }
}

/** Minified `Player.on(eventClass, action)` as the ad bridge calls it on itself. */
fun <T : Event> Player.w(eventClass: KClass<T>, action: (T) -> Unit) = on(eventClass, action)

/**
 * Tells [callbacks] (read anew each time) when an ad passes its start, quarter, half, three
 * quarters and end, from the ad's [currentTime] and [duration] (seconds).
 */
class QuartileTracker(
    private val callbacks: kotlin.reflect.KMutableProperty0<Set<presenter.PlayerPresenterRef>>,
    private val currentTime: kotlin.reflect.KProperty0<Double>,
    private val duration: kotlin.reflect.KProperty0<Double>,
) {
    /** The last quartile (0..4) passed; -1 before the ad started. */
    var quartile = -1
        private set

    fun onTimeUpdate(time: Double) {
        val total = duration.get()
        if (total <= 0.0 || !total.isFinite()) return
        // A time before the last one (a new ad, or a seek back) starts counting again.
        val reached = ((time.coerceIn(0.0, total) / total) * 4).toInt()
        if (time < currentTime.get() - 1.0) quartile = -1
        if (reached > quartile) {
            quartile = reached
            for (callback in callbacks.get()) callback.onAdStateChanged()
        }
    }
}
