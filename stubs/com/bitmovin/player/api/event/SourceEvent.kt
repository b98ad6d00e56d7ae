// Stand-in for the Bitmovin Player SDK (not served here): the source events, with the fields the
// SDK gives them. Times are in seconds.
package com.bitmovin.player.api.event

import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.Source

/**
 * Holds only some of the source events, each a plain class built directly. The SDK itself has more
 * events, such as VideoQualityAdded alongside VideoQualityRemoved, which this stub does not
 * declare.
 */
sealed class SourceEvent : Event() {
    class Load(val source: Source) : SourceEvent()
    class Loaded(val source: Source) : SourceEvent()
    class Unloaded : SourceEvent()
    class Error(val code: SourceErrorCode, val message: String, val data: Any? = null) : SourceEvent()
    class Warning(val code: SourceWarningCode, val message: String) : SourceEvent()
    class DurationChanged(val from: Double, val to: Double) : SourceEvent()
    class DownloadFinished(
        val downloadType: HttpRequestType,
        val url: String,
        val lastRedirectLocation: String?,
        /** Seconds. */
        val downloadTime: Double,
        val httpStatus: Int,
        val size: Long,
        val isSuccess: Boolean,
    ) : SourceEvent()
    class SubtitleTrackAdded(val subtitle: SubtitleTrack) : SourceEvent()
    class SubtitleTrackRemoved(val subtitle: SubtitleTrack) : SourceEvent()
    class SubtitleAdded(val track: SubtitleTrack) : SourceEvent()
    class SubtitleChanged(val sourceSubtitle: SubtitleTrack?, val targetSubtitle: SubtitleTrack?) : SourceEvent()
    class AudioTrackAdded(val track: AudioTrack) : SourceEvent()
    class AudioChanged(val oldAudioTrack: AudioTrack?, val newAudioTrack: AudioTrack?) : SourceEvent()
    class AudioTrackRemoved(val track: AudioTrack) : SourceEvent()
    class AudioTracksChanged(val oldAudioTracks: List<AudioTrack>, val newAudioTracks: List<AudioTrack>) : SourceEvent()
    class AudioQualityChanged(val sourceQuality: AudioQuality?, val targetQuality: AudioQuality?) : SourceEvent()
    class AudioQualityRemoved(val audioQuality: AudioQuality) : SourceEvent()
    class AudioQualitiesChanged(val oldAudioQualities: List<AudioQuality>, val newAudioQualities: List<AudioQuality>) : SourceEvent()
    class AudioDownloadQualityChanged(val sourceQuality: AudioQuality?, val targetQuality: AudioQuality?) : SourceEvent()
    class VideoQualityChanged(val sourceQuality: VideoQuality?, val targetQuality: VideoQuality?) : SourceEvent()
    class VideoQualityRemoved(val videoQuality: VideoQuality) : SourceEvent()
    class DrmDataParsed(val data: DrmData) : SourceEvent()
}
