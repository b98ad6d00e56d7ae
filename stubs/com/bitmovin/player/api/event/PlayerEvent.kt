// Stand-in for the Bitmovin Player SDK (not served here): the player events, with the fields the
// SDK gives them. Times are in seconds.
package com.bitmovin.player.api.event

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.api.event.data.LicenseData
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.ui.ScalingMode

/**
 * Holds only some of the player events, each a plain class that app code can build directly.
 * Subscribers pick an event by its class. Times are in seconds. The SDK itself has more events,
 * such as FullscreenExit and PictureInPictureExit, which this stub does not declare.
 */
sealed class PlayerEvent : Event() {
    class Error(val code: PlayerErrorCode, val message: String, val data: Any? = null) : PlayerEvent()
    class Warning(val code: PlayerWarningCode, val message: String) : PlayerEvent()
    class Active : PlayerEvent()
    class Ready : PlayerEvent()
    class Play(val time: Double) : PlayerEvent()
    class Playing(val time: Double) : PlayerEvent()
    class Paused(val time: Double) : PlayerEvent()
    class TimeChanged(val time: Double) : PlayerEvent()
    class Seek(val from: SeekPosition, val to: SeekPosition) : PlayerEvent()
    class Seeked : PlayerEvent()
    class TimeShift(val position: Double, val target: Double) : PlayerEvent()
    class TimeShifted : PlayerEvent()
    class StallStarted : PlayerEvent()
    class StallEnded : PlayerEvent()
    class PlaybackFinished : PlayerEvent()
    class RenderFirstFrame : PlayerEvent()
    class Muted : PlayerEvent()
    class Unmuted : PlayerEvent()
    class FullscreenEnter : PlayerEvent()
    class FullscreenDisabled : PlayerEvent()
    class PictureInPictureEnter : PlayerEvent()
    class PictureInPictureAvailabilityChanged(val isPictureInPictureAvailable: Boolean) : PlayerEvent()
    class ScalingModeChanged(val from: ScalingMode, val to: ScalingMode) : PlayerEvent()
    class VideoPlaybackQualityChanged(val sourceQuality: VideoQuality?, val targetQuality: VideoQuality?) : PlayerEvent()
    class AudioPlaybackQualityChanged(val sourceQuality: AudioQuality?, val targetQuality: AudioQuality?) : PlayerEvent()
    class DroppedVideoFrames(val droppedFrames: Int, val elapsedTime: Double) : PlayerEvent()
    class Metadata(val metadata: com.bitmovin.player.api.metadata.Metadata, val type: String) : PlayerEvent()
    class LicenseValidated(val data: LicenseData) : PlayerEvent()
    class SourceAdded(val source: Source, val index: Int) : PlayerEvent()
    class SourceRemoved(val source: Source, val index: Int) : PlayerEvent()
    class PlaylistTransition(val from: Source, val to: Source) : PlayerEvent()
    class VrViewingDirectionChanged : PlayerEvent()
    class CastStarted(val deviceName: String?) : PlayerEvent()
    class CastStopped : PlayerEvent()
    class CastWaitingForDevice(val castPayload: CastPayload) : PlayerEvent()
    class CastPlaybackFinished : PlayerEvent()
    class CueExit(val cue: Cue) : PlayerEvent()
    class AdScheduled(val numberOfAds: Int) : PlayerEvent()
    class AdBreakStarted(val adBreak: AdBreak? = null) : PlayerEvent()
    class AdBreakFinished(val adBreak: AdBreak? = null) : PlayerEvent()
    class AdStarted(
        val clientType: AdSourceType?,
        val clickThroughUrl: String?,
        val indexInQueue: Int,
        val duration: Double,
        val timeOffset: Double,
        val position: String?,
        val skipOffset: Double,
        val ad: Ad? = null,
    ) : PlayerEvent()
    class AdFinished(val ad: Ad? = null) : PlayerEvent()
    class AdClicked(val clickThroughUrl: String?) : PlayerEvent()
    class AdLinearityChanged(val isLinear: Boolean) : PlayerEvent()
    class AdError(val adItem: Any?, val code: Int, val message: String?, val adConfig: Any? = null) : PlayerEvent()
    class AdManifestLoaded(val adBreak: AdBreak?, val adItem: Any?, val downloadTime: Long) : PlayerEvent()
}
