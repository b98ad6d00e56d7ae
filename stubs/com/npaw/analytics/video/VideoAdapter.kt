// Stand-in for the NPAW (Youbora) SDK (not served here): one tracked view of a player. The player
// and ad adapters report what happens; the view keeps the measures NPAW would send (join time,
// playtime, pauses, buffering, seeks, errors, ads). Nothing is sent anywhere.
package com.npaw.analytics.video

import com.npaw.core.util.Chrono
import java.util.UUID

/** What an adapter tells its view. */
interface AdapterListener {
    fun fireStart()
    fun fireJoin()
    fun firePause()
    fun fireResume()
    fun fireBufferBegin()
    fun fireBufferEnd()
    fun fireSeekBegin()
    fun fireSeekEnd()
    fun fireError(code: String, message: String)
    fun fireStop()
    fun fireAdStart()
    fun fireAdStop()
}

/** Follows a player and reports to [listener]. */
abstract class PlayerAdapter<P>(val player: P) {
    var listener: AdapterListener? = null

    abstract fun registerListeners()
    abstract fun unregisterListeners()
}

/** Follows a player's ads and reports to [listener]. */
abstract class AdAdapter<P>(player: P) : PlayerAdapter<P>(player)

class VideoAdapter private constructor(
    private val playerAdapter: PlayerAdapter<*>?,
    private val adAdapter: AdAdapter<*>?,
    val options: VideoOptions,
) : AdapterListener {
    /** Identifies the current view; a new one starts with each start after a stop. */
    var viewCode: String? = null
        private set
    var isStarted = false
        private set
    var isJoined = false
        private set
    var isPaused = false
        private set
    var joinTimeMs = -1L
        private set
    var pauseCount = 0
        private set
    var bufferCount = 0
        private set
    var seekCount = 0
        private set
    var adCount = 0
        private set
    val errors = mutableListOf<Pair<String, String>>()

    private val joinChrono = Chrono()
    private val playChrono = Chrono()
    private var playedMs = 0L

    /** Milliseconds of playback in the current view so far. */
    val playtimeMs: Long get() = playedMs + if (isJoined && !isPaused) playChrono.getDeltaTime(false).coerceAtLeast(0) else 0

    init {
        playerAdapter?.listener = this
        adAdapter?.listener = this
        playerAdapter?.registerListeners()
        adAdapter?.registerListeners()
    }

    override fun fireStart() {
        if (isStarted) return
        isStarted = true
        viewCode = UUID.randomUUID().toString()
        joinChrono.start()
    }

    override fun fireJoin() {
        if (!isStarted) fireStart()
        if (isJoined) return
        isJoined = true
        joinTimeMs = joinChrono.stop()
        playChrono.start()
    }

    override fun firePause() {
        if (!isJoined || isPaused) return
        isPaused = true
        pauseCount++
        playedMs += playChrono.stop().coerceAtLeast(0)
    }

    override fun fireResume() {
        if (!isPaused) return
        isPaused = false
        playChrono.start()
    }

    override fun fireBufferBegin() {
        if (isJoined) bufferCount++
    }

    override fun fireBufferEnd() = Unit

    override fun fireSeekBegin() {
        if (isJoined) seekCount++
    }

    override fun fireSeekEnd() = Unit

    override fun fireError(code: String, message: String) {
        errors += code to message
    }

    override fun fireStop() {
        if (!isStarted) return
        if (isJoined && !isPaused) playedMs += playChrono.stop().coerceAtLeast(0)
        isStarted = false
        isJoined = false
        isPaused = false
    }

    override fun fireAdStart() {
        adCount++
    }

    override fun fireAdStop() = Unit

    /** Ends the view and stops following the player. */
    fun destroy() {
        fireStop()
        playerAdapter?.unregisterListeners()
        adAdapter?.unregisterListeners()
        playerAdapter?.listener = null
        adAdapter?.listener = null
    }

    /** [onBuilt] hears of every view built, so its owner can end them. */
    class Builder(private val onBuilt: (VideoAdapter) -> Unit = {}) {
        private var playerAdapter: PlayerAdapter<*>? = null
        private var adAdapter: AdAdapter<*>? = null
        private var options: VideoOptions = VideoOptions()

        fun setPlayerAdapter(adapter: PlayerAdapter<*>) = apply { playerAdapter = adapter }
        fun setAdAdapter(adapter: AdAdapter<*>) = apply { adAdapter = adapter }
        fun setOptions(options: VideoOptions) = apply { this.options = options }
        fun build(): VideoAdapter = VideoAdapter(playerAdapter, adAdapter, options).also(onBuilt)
    }
}
