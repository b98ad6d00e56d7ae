// Stand-in for the Bitmovin Player SDK (not served here). The stand-in keeps the player's state
// (source, playing/paused, current time, duration, volume, tracks) and sends the SDK's events as
// that state changes; it decodes nothing. Loading reads the source's manifest for its duration and
// tracks, and while playing the current time advances with the clock. A pre-roll of the
// advertising config plays before the first content: its VAST answer gives the ad's length.
package com.bitmovin.player.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import bitmovin.ads.DefaultBitmovinAdData
import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdUiConfig
import com.bitmovin.player.api.advertising.LinearAd
import com.bitmovin.player.api.advertising.ima.DefaultImaAdBreak
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.EventRegistry
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.DefaultSource
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.ManifestProbe
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import kotlin.reflect.KClass

interface Player : EventEmitter<Event> {
    val config: PlayerConfig
    val source: Source?
    val isPlaying: Boolean
    val isPaused: Boolean
    val isLive: Boolean
    val isMuted: Boolean
    val isStalled: Boolean
    val isDestroyed: Boolean

    /** Seconds from the start of the source. */
    val currentTime: Double

    /** Seconds; [Double.POSITIVE_INFINITY] for live, 0 before a source is loaded. */
    val duration: Double

    /** 0..100. */
    var volume: Int
    var playbackSpeed: Float

    /** Live only: how far (negative seconds) playback may lag behind the live edge. */
    val maxTimeShift: Double

    /** Live only: the current lag behind the live edge, negative seconds. */
    val timeShift: Double

    val availableSubtitles: List<SubtitleTrack>
    val subtitle: SubtitleTrack?
    val availableAudio: List<AudioTrack>
    val audio: AudioTrack?
    val availableVideoQualities: List<VideoQuality>
    val videoQuality: VideoQuality?

    fun load(sourceConfig: SourceConfig)
    fun load(source: Source)
    fun unload()
    fun play()
    fun pause()
    fun seek(time: Double)
    fun timeShift(offset: Double)
    fun mute()
    fun unmute()

    /** Null turns subtitles off. */
    fun setSubtitle(trackId: String?)
    fun setAudio(trackId: String)
    fun setVideoQuality(qualityId: String)

    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun destroy()

    companion object {
        fun create(context: Context, playerConfig: PlayerConfig = PlayerConfig()): Player =
            StandInPlayer(context.applicationContext ?: context, playerConfig)
    }
}

/** The state-keeping player; every event is sent on the main thread. */
internal class StandInPlayer(
    @Suppress("unused") private val context: Context,
    override val config: PlayerConfig,
) : Player {
    private val registry = EventRegistry<Event>()
    private val main = Handler(Looper.getMainLooper())
    private var current: DefaultSource? = null

    /** Playback position at [anchorAt] (uptime ms), when the clock last started or jumped. */
    private var anchorTime = 0.0
    private var anchorAt = 0L
    private var playing = false
    private var destroyed = false
    private var muted = config.playbackConfig.isMuted
    private var selectedSubtitle: SubtitleTrack? = null
    private var selectedAudio: AudioTrack? = null
    private var selectedQuality: VideoQuality? = null

    /** The ad playing instead of the content, and the content position it holds. */
    private class PlayingAd(val adBreak: DefaultImaAdBreak, val ad: StandInAd, val duration: Double, val contentTime: Double)

    private var playingAd: PlayingAd? = null

    /** The pre-roll is played once, before the first content the player plays. */
    private var preRollDue = config.advertisingConfig.schedule.any { it.position == "pre" }

    /** One tick a second while playing: TimeChanged, and PlaybackFinished at the end. */
    private val tick = object : Runnable {
        override fun run() {
            if (!playing) return
            val time = currentTime
            val ad = playingAd
            if (ad != null) {
                emit(PlayerEvent.TimeChanged(time))
                if (time >= ad.duration) finishAd(ad) else main.postDelayed(this, TICK_MS)
                return
            }
            if (!isLive && duration > 0 && time >= duration) {
                anchorTime = duration
                playing = false
                emit(PlayerEvent.TimeChanged(duration))
                emit(PlayerEvent.PlaybackFinished())
                return
            }
            emit(PlayerEvent.TimeChanged(time))
            main.postDelayed(this, TICK_MS)
        }
    }

    override val source: Source? get() = current
    override val isPlaying: Boolean get() = playing
    override val isPaused: Boolean get() = !playing
    override val isLive: Boolean get() = current?.duration == Double.POSITIVE_INFINITY
    override val isMuted: Boolean get() = muted
    override val isStalled: Boolean get() = false
    override val isDestroyed: Boolean get() = destroyed

    override val currentTime: Double
        get() {
            if (!playing) return anchorTime
            val elapsed = (SystemClock.uptimeMillis() - anchorAt) / 1000.0 * playbackSpeed
            val time = anchorTime + elapsed
            playingAd?.let { return time.coerceAtMost(it.duration) }
            return if (!isLive && duration > 0) time.coerceAtMost(duration) else time
        }

    override val duration: Double get() = current?.duration ?: 0.0
    override var volume: Int = 100
        set(value) {
            field = value.coerceIn(0, 100)
        }
    override var playbackSpeed: Float = 1f
        set(value) {
            // The clock is re-anchored so the time already played keeps its old speed.
            anchorTime = currentTime
            anchorAt = SystemClock.uptimeMillis()
            field = value
        }

    override val maxTimeShift: Double get() = if (isLive) -LIVE_WINDOW_S else 0.0
    override var timeShift: Double = 0.0
        private set

    override val availableSubtitles: List<SubtitleTrack> get() = current?.availableSubtitleTracks.orEmpty()
    override val subtitle: SubtitleTrack? get() = selectedSubtitle
    override val availableAudio: List<AudioTrack> get() = current?.availableAudioTracks.orEmpty()
    override val audio: AudioTrack? get() = selectedAudio
    override val availableVideoQualities: List<VideoQuality> get() = current?.availableVideoQualities.orEmpty()
    override val videoQuality: VideoQuality? get() = selectedQuality

    override fun <T : Event> on(eventClass: KClass<T>, action: (T) -> Unit) = registry.on(eventClass, action)
    override fun <T : Event> next(eventClass: KClass<T>, action: (T) -> Unit) = registry.next(eventClass, action)
    override fun <T : Event> off(eventClass: KClass<T>, action: (T) -> Unit) = registry.off(eventClass, action)
    override fun <T : Event> off(action: (T) -> Unit) = registry.off(action)

    private fun emit(event: Event) {
        if (destroyed) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post { emit(event) }
            return
        }
        if (event is SourceEvent) current?.emit(event)
        registry.emit(event)
    }

    override fun load(sourceConfig: SourceConfig) = load(Source.create(sourceConfig))

    override fun load(source: Source) {
        if (destroyed) return
        unload()
        val loading = source as? DefaultSource ?: DefaultSource(source.config)
        current = loading
        loading.isAttachedToPlayer = true
        loading.isActive = true
        loading.loadingState = LoadingState.Loading
        emit(PlayerEvent.Active())
        emit(SourceEvent.Load(loading))
        val startOffset = loading.config.options.startOffset
        Thread({
            val result = runCatching { ManifestProbe.probe(loading.config) }
            main.post {
                // A newer load or an unload has replaced this source in the meantime.
                if (current !== loading || destroyed) return@post
                result.onSuccess { info ->
                    loading.duration = info.duration
                    if (info.subtitleTracks.isNotEmpty()) loading.availableSubtitleTracks = info.subtitleTracks
                    loading.availableAudioTracks = info.audioTracks
                    loading.availableVideoQualities = info.videoQualities
                    loading.loadingState = LoadingState.Loaded
                    selectedAudio = info.audioTracks.firstOrNull { it.isDefault } ?: info.audioTracks.firstOrNull()
                    selectedSubtitle = loading.availableSubtitleTracks.firstOrNull { it.isDefault }
                    selectedQuality = info.videoQualities.maxByOrNull { it.bitrate }
                    anchorTime = if (startOffset != null && !isLive) startOffset.coerceIn(0.0, info.duration) else 0.0
                    emit(SourceEvent.Loaded(loading))
                    emit(SourceEvent.DurationChanged(0.0, info.duration))
                    emit(PlayerEvent.Ready())
                    if (config.playbackConfig.isAutoplayEnabled) play()
                }.onFailure { error ->
                    loading.loadingState = LoadingState.Unloaded
                    emit(SourceEvent.Error(SourceErrorCode.General, error.message ?: error.toString()))
                }
            }
        }, "stand-in-manifest").apply { isDaemon = true }.start()
    }

    override fun unload() {
        val old = current ?: return
        stopClock()
        playingAd = null
        anchorTime = 0.0
        timeShift = 0.0
        selectedSubtitle = null
        selectedAudio = null
        selectedQuality = null
        old.isActive = false
        old.isAttachedToPlayer = false
        old.loadingState = LoadingState.Unloaded
        emit(SourceEvent.Unloaded())
        current = null
    }

    override fun play() {
        val source = current ?: return
        if (playing || source.loadingState != LoadingState.Loaded) return
        if (preRollDue) {
            preRollDue = false
            playPreRoll(source)
            return
        }
        if (playingAd != null) {
            // Resumes the paused ad.
            playing = true
            anchorAt = SystemClock.uptimeMillis()
            emit(PlayerEvent.Playing(anchorTime))
            main.postDelayed(tick, TICK_MS)
            return
        }
        // Playing again after the end starts over, as the SDK does.
        if (!isLive && duration > 0 && anchorTime >= duration) anchorTime = 0.0
        emit(PlayerEvent.Play(anchorTime))
        playing = true
        anchorAt = SystemClock.uptimeMillis()
        emit(PlayerEvent.Playing(anchorTime))
        main.postDelayed(tick, TICK_MS)
    }

    /**
     * Fetches the pre-roll's ad tag (a VAST document) and plays its linear ad: the ad events
     * around a clock of the ad's length, then the content. Without an ad the content plays.
     */
    private fun playPreRoll(source: DefaultSource) {
        val item = config.advertisingConfig.schedule.first { it.position == "pre" }
        val tag = item.sources.firstOrNull()?.tag ?: return play()
        Thread({
            val vast = runCatching { java.net.URL(tag).readText() }.getOrDefault("")
            main.post {
                if (current !== source || destroyed) return@post
                val length = Regex("""<Duration>\s*(\d+):(\d+):([\d.]+)\s*</Duration>""").find(vast)?.destructured
                    ?.let { (h, m, s) -> h.toInt() * 3600 + m.toInt() * 60 + s.toDouble() }
                if (length == null || length <= 0) return@post play()
                fun text(tagName: String) = Regex("""<$tagName[^>]*>\s*(?:<!\[CDATA\[)?\s*(.*?)\s*(?:]]>)?\s*</$tagName>""", RegexOption.DOT_MATCHES_ALL)
                    .find(vast)?.groupValues?.get(1)
                val ad = StandInAd(Regex("""<Ad\s+id="([^"]*)"""").find(vast)?.groupValues?.get(1), text("MediaFile"), text("ClickThrough"), length)
                val adBreak = DefaultImaAdBreak("pre", 0.0, listOf(ad), AdTag(tag))
                playingAd = PlayingAd(adBreak, ad, length, anchorTime)
                anchorTime = 0.0
                anchorAt = SystemClock.uptimeMillis()
                playing = true
                emit(PlayerEvent.AdBreakStarted(adBreak))
                emit(PlayerEvent.AdStarted(item.sources.first().type, ad.clickThroughUrl, 0, length, 0.0, item.position, -1.0, ad))
                emit(PlayerEvent.Playing(0.0))
                main.postDelayed(tick, TICK_MS)
            }
        }, "stand-in-ad").apply { isDaemon = true }.start()
    }

    /** The ad played to its end: the content plays from where it was. */
    private fun finishAd(ad: PlayingAd) {
        playing = false
        playingAd = null
        anchorTime = ad.contentTime
        emit(PlayerEvent.AdFinished(ad.ad))
        emit(PlayerEvent.AdBreakFinished(ad.adBreak))
        play()
    }

    override fun pause() {
        if (!playing) return
        stopClock()
        emit(PlayerEvent.Paused(anchorTime))
    }

    private fun stopClock() {
        anchorTime = currentTime
        playing = false
        main.removeCallbacks(tick)
    }

    override fun seek(time: Double) {
        val source = current ?: return
        if (isLive || playingAd != null) return
        val from = currentTime
        val to = if (duration > 0) time.coerceIn(0.0, duration) else time.coerceAtLeast(0.0)
        emit(PlayerEvent.Seek(SeekPosition(source, from), SeekPosition(source, to)))
        anchorTime = to
        anchorAt = SystemClock.uptimeMillis()
        emit(PlayerEvent.Seeked())
        emit(PlayerEvent.TimeChanged(to))
    }

    override fun timeShift(offset: Double) {
        if (!isLive) return
        val target = offset.coerceIn(maxTimeShift, 0.0)
        emit(PlayerEvent.TimeShift(timeShift, target))
        timeShift = target
        emit(PlayerEvent.TimeShifted())
    }

    override fun mute() {
        if (muted) return
        muted = true
        emit(PlayerEvent.Muted())
    }

    override fun unmute() {
        if (!muted) return
        muted = false
        emit(PlayerEvent.Unmuted())
    }

    override fun setSubtitle(trackId: String?) {
        val source = current ?: return
        val old = selectedSubtitle
        val new = trackId?.let { id -> source.availableSubtitleTracks.firstOrNull { it.id == id } ?: return }
        selectedSubtitle = new
        if (old != new) emit(SourceEvent.SubtitleChanged(old, new))
    }

    override fun setAudio(trackId: String) {
        val source = current ?: return
        val new = source.availableAudioTracks.firstOrNull { it.id == trackId } ?: return
        val old = selectedAudio
        selectedAudio = new
        if (old != new) emit(SourceEvent.AudioTracksChanged(listOfNotNull(old), listOf(new)))
    }

    override fun setVideoQuality(qualityId: String) {
        val source = current ?: return
        // "auto" hands the choice back to the player, which takes the best rendition, as on load.
        val new = if (qualityId == "auto") source.availableVideoQualities.maxByOrNull { it.bitrate } ?: return
        else source.availableVideoQualities.firstOrNull { it.id == qualityId } ?: return
        val old = selectedQuality
        selectedQuality = new
        if (old != new) {
            emit(SourceEvent.VideoQualityChanged(old, new))
            emit(PlayerEvent.VideoPlaybackQualityChanged(old, new))
        }
    }

    /** Set when [onPause] paused playback, so [onResume] picks it up again. */
    private var pausedInBackground = false

    // Lifecycle forwards: without background playback the player pauses while its screen is in
    // the background. The stand-in holds no decoder or surface to release or restore.
    override fun onStart() {}

    override fun onResume() {
        if (pausedInBackground) {
            pausedInBackground = false
            play()
        }
    }

    override fun onPause() {
        if (playing) {
            pausedInBackground = true
            pause()
        }
    }

    override fun onStop() {}

    override fun destroy() {
        if (destroyed) return
        unload()
        destroyed = true
        main.removeCallbacksAndMessages(null)
        registry.clear()
    }

    /** A linear ad of a VAST answer. */
    private class StandInAd(
        override val id: String?,
        override val mediaFileUrl: String?,
        override val clickThroughUrl: String?,
        override val duration: Double,
    ) : LinearAd {
        override val skippableAfter: Double? = null
        override val uiConfig: AdUiConfig? = null
        override val isLinear: Boolean = true
        override val width: Int = -1
        override val height: Int = -1
        override val data: AdData = DefaultBitmovinAdData("video/mp4", null, null, null)
    }

    private companion object {
        const val TICK_MS = 1000L

        /** How far back a live stream may be time-shifted, in seconds. */
        const val LIVE_WINDOW_S = 2 * 60 * 60.0
    }
}
