package playerevents

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

/** Bitmovin player and source events (stand-in SDK) under the analytics collector's names. */
typealias AdBreakFinishedEvent = PlayerEvent.AdBreakFinished
typealias AdBreakStartedEvent = PlayerEvent.AdBreakStarted
typealias AdClickedEvent = PlayerEvent.AdClicked
typealias AudioPlaybackQualityChangedEvent = PlayerEvent.AudioPlaybackQualityChanged
typealias DroppedVideoFramesEvent = PlayerEvent.DroppedVideoFrames
typealias PausedEvent = PlayerEvent.Paused
typealias PlaybackFinishedEvent = PlayerEvent.PlaybackFinished
typealias PlayerErrorEvent = PlayerEvent.Error
typealias PlaylistTransitionEvent = PlayerEvent.PlaylistTransition
typealias SourceErrorEvent = SourceEvent.Error
typealias SourceLoadedEvent = SourceEvent.Loaded
typealias SubtitleChangedEvent = SourceEvent.SubtitleChanged
typealias TimeChangedEvent = PlayerEvent.TimeChanged
typealias VideoPlaybackQualityChangedEvent = PlayerEvent.VideoPlaybackQualityChanged
