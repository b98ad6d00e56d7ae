/*
 * Wraps a player engine for ad playback, delegating b_2 to it while explicitly forwarding the
 * timing and transport members. At construction each player and source event class is passed to w
 * along with a handler. Time updates feed a QuartileTracker, and player or source errors clear the
 * engine's ad-active flag. Each ad event goes first to every registered presenter callback and
 * then to the engine, after which hasStarted is set. Lifecycle calls are forwarded to the engine,
 * except onPause.
 */
package app.ads

import F7.c_2
import android.util.Log
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import media.SourceWrapper
import presenter.PlayerPresenterRef
import v6.a_2
import v7.b_2

private const val LOGTAG = "AdPlayerWrapper"

class AdPlayerWrapper(private val player: PlayerEngine) : b_2 by player {

    /**
     * Replaced with a new set on each add instead of being mutated, so duplicates are dropped and
     * a loop already running over the old set is not affected.
     */
    private var videoAdPlayerCallbacks = setOf<PlayerPresenterRef>()

    /**
     * The tracker gets property references rather than values, so it reads the latest callback
     * set, current time and duration each time it uses them.
     */
    private val propertyReferences = QuartileTracker(::videoAdPlayerCallbacks, ::currentTime, ::duration)
    /**
     * Set true by dispatchAdEvent, and resetAdState leaves it unchanged.
     */
    var hasStarted = false

    fun removeEventListener(eventListener: c_2<*>) {
        a_2.H(player, eventListener)
    }

    /**
     * Each event class is paired with a handler on this wrapper. Only time changes and the two
     * error events change state, and the other handlers only log.
     */
    init {
        w(PlayerEvent.Error::class, ::onPlayerError)
        w(PlayerEvent.Paused::class, ::onPaused)
        w(PlayerEvent.Play::class, ::onPlay)
        w(PlayerEvent.Playing::class, ::onPlaying)
        w(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
        w(SourceEvent.Loaded::class, ::onSourceLoaded)
        w(SourceEvent.Error::class, ::onSourceError)
        w(PlayerEvent.TimeChanged::class, ::onTimeChanged)
        w(PlayerEvent.StallStarted::class, ::onStallStarted)
        w(PlayerEvent.StallEnded::class, ::onStallEnded)
    }

    private fun onSourceLoaded(e: SourceEvent.Loaded) {

    }

    private fun onSourceError(e: SourceEvent.Error) {
        Log.d(LOGTAG, "onSourceError: $e")
        // A source failure clears the ad-active flag in the same way a player error does.
        resetAdState()
    }

    private fun onPaused(e: PlayerEvent.Paused) {
        Log.d(LOGTAG, "onPaused: $e")
    }

    private fun onPlay(event: PlayerEvent.Play) {
        Log.d(LOGTAG, "onPlay: ${event.time} duration ${duration}")
    }

    private fun onStallStarted(e: PlayerEvent.StallStarted) {
        Log.d(LOGTAG, "onStallStarted: $e")
    }

    private fun onStallEnded(e: PlayerEvent.StallEnded) {
        Log.d(LOGTAG, "onStallEnded: $e")
    }

    private fun onPlaying(event: PlayerEvent.Playing) {
        Log.d(LOGTAG, "onPlaying: ${event.time}")
    }

    private fun onTimeChanged(p: PlayerEvent.TimeChanged) {
        // The tracker receives the event's time before the log line runs.
        propertyReferences.onTimeUpdate(p.time)
        Log.d(LOGTAG, "onTimeChanged ${p.time} ")
    }

    private fun onPlaybackFinished(e: PlayerEvent.PlaybackFinished) {
        Log.d(LOGTAG, "onPlaybackFinished: $e")
    }

    private fun onPlayerError(e: PlayerEvent.Error) {
        Log.d(LOGTAG, "onPlayerError: ${e.let { "${it.javaClass} = $it" }}")
        resetAdState()
    }

    /**
     * Callbacks receive only the wrapped source, while the engine receives the whole wrapper
     * event. hasStarted is set only after both have been called.
     */
    fun dispatchAdEvent(event: SourceWrapper) {
        for (callback in videoAdPlayerCallbacks) {
            callback.onAdEvent(event.source)
        }
        player.handleAdEvent(event)
        hasStarted = true
    }

    fun resetAdState() {
        player.setAdActive(false)
    }

    override val currentTime: Double
        get() = player.currentTime

    override val duration: Double
        get() = player.duration

    override val isLive: Boolean
        get() = player.isLive

    override val isPaused: Boolean
        get() = player.isPaused

    override val isPlaying: Boolean
        get() = player.isPlaying

    override val maxTimeShift: Double
        get() = player.maxTimeShift

    override val timeShift: Double
        get() = player.timeShift

    override var playbackSpeed: Float
        get() = player.playbackSpeed
        set(value) {
            player.playbackSpeed = value
        }

    override fun onPause() {
        // Intentionally not forwarded to the player
    }

    override fun onResume() {
        player.onResume()
    }

    override fun onStart() {
        player.onStart()
    }

    override fun onStop() {
        player.onStop()
    }

    override fun pause() {
        player.pause()
    }

    override fun play() {
        player.play()
    }

    override fun seek(time: Double) {
        player.seek(time)
    }

    fun addAdPlayerCallback(videoAdPlayerCallback: PlayerPresenterRef) {
        videoAdPlayerCallbacks += videoAdPlayerCallback
    }

    fun notifyAdPlayerCallbacks() {
        for (callback in videoAdPlayerCallbacks) {
            callback.onAdStateChanged()
        }
    }
}
