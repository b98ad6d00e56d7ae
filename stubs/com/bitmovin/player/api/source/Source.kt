// Stand-in for the Bitmovin Player SDK (not served here): a loadable source and its state. The
// stand-in player fills the state (duration, tracks, loading state) when it loads the source.
package com.bitmovin.player.api.source

import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.EventRegistry
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality

enum class LoadingState { Unloaded, Loading, Loaded }

interface Source : EventEmitter<SourceEvent> {
    val config: SourceConfig
    val isActive: Boolean
    val isAttachedToPlayer: Boolean
    val loadingState: LoadingState

    /** Seconds; 0 until loaded, [Double.POSITIVE_INFINITY] for live. */
    val duration: Double
    val availableSubtitleTracks: List<SubtitleTrack>
    val availableAudioTracks: List<AudioTrack>
    val availableVideoQualities: List<VideoQuality>

    companion object {
        fun create(sourceConfig: SourceConfig): Source = DefaultSource(sourceConfig)
    }
}

/** The state a stand-in player writes while it owns the source. */
class DefaultSource(override val config: SourceConfig) : Source {
    private val registry = EventRegistry<SourceEvent>()

    override var isActive: Boolean = false
    override var isAttachedToPlayer: Boolean = false
    override var loadingState: LoadingState = LoadingState.Unloaded
    override var duration: Double = 0.0
    override var availableSubtitleTracks: List<SubtitleTrack> = config.subtitleTracks
    override var availableAudioTracks: List<AudioTrack> = emptyList()
    override var availableVideoQualities: List<VideoQuality> = emptyList()

    override fun <T : SourceEvent> on(eventClass: kotlin.reflect.KClass<T>, action: (T) -> Unit) = registry.on(eventClass, action)
    override fun <T : SourceEvent> next(eventClass: kotlin.reflect.KClass<T>, action: (T) -> Unit) = registry.next(eventClass, action)
    override fun <T : SourceEvent> off(eventClass: kotlin.reflect.KClass<T>, action: (T) -> Unit) = registry.off(eventClass, action)
    override fun <T : SourceEvent> off(action: (T) -> Unit) = registry.off(action)

    fun emit(event: SourceEvent) = registry.emit(event)
}
