package playerstate

import app.player.QualitySelection
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Media
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality

/**
 * Everything the player screen shows, written by the player view model. Positions and durations
 * are milliseconds.
 */
data class PlayerState(
    /** What plays; null until the launch arguments are read. */
    val media: Media? = null,
    /** What a cast receiver loads: the resolved stream's URL; empty until it is resolved. */
    val contentId: String = "",
    /** Token of the resolved stream, handed on to a cast receiver. */
    val streamToken: String? = null,
    val title: String = "",
    /** Second line under the title, e.g. "S1 E3"; null for movies. */
    val subtitle: String? = null,
    val thumbnailUrl: String? = null,
    /** Language code of the app ("en", "ar", ...); "ar" lays the screen out right-to-left. */
    val language: String = "en",
    /** Wall-clock time (ms) the screen started playback, for the watch-time analytics. */
    val startTime: Long = 0L,
    val sourceUrl: String? = null,
    val licenseUrl: String? = null,
    /** Report source failures to the crash reporter instead of only showing them. */
    val reportErrors: Boolean = false,
    /** Resolve the stream through the stream repository instead of the asset's own URL. */
    val useStream: Boolean = false,
    val isLoading: Boolean = true,
    val isPlaying: Boolean = false,
    val isBuffering: Boolean = false,
    val isLive: Boolean = false,
    /** Live only: playback is at the live edge (no time shift). */
    val isAtLivePoint: Boolean = true,
    val currentPosition: Long = 0L,
    val bufferedPosition: Long = 0L,
    val duration: Long = 0L,
    val playbackSpeed: Float = 1f,
    /** 0..100. */
    val volume: Int = 100,
    val isMuted: Boolean = false,
    val isCasting: Boolean = false,
    val isCastAvailable: Boolean = false,
    val castDeviceName: String? = null,
    val showControls: Boolean = true,
    /** The settings: its button shows with more than one option, its sheet while open. */
    val qualitySelection: QualitySelection = QualitySelection(),
    val showError: Boolean = false,
    /** Controls locked against accidental touches. */
    val isLocked: Boolean = false,
    val isAdPlaying: Boolean = false,
    val isIntroPlaying: Boolean = false,
    /** Where the intro ends, in seconds; "skip intro" seeks there. */
    val introEndPosition: Int = 0,
    val isCreditsPlaying: Boolean = false,
    /** The episode after this one in the season, if any. */
    val nextEpisode: Episode? = null,
    /** Seconds left before the next episode starts on its own. */
    val nextEpisodeCountdown: Int = 0,
    val isAutoPlayEnabled: Boolean = true,
    val isLandscape: Boolean = true,
    val isLastEpisode: Boolean = false,
    val hideShare: Boolean = false,
    /** Audio tracks as (label, id). */
    val audioTracks: List<Pair<String, String>> = emptyList(),
    /** Id of the selected audio track. */
    val selectedAudio: String? = null,
    val subtitleTracks: List<SubtitleTrack> = emptyList(),
    /** Id of the selected subtitle track; null when subtitles are off. */
    val selectedSubtitle: String? = null,
    /** An ad break is running (set with isAdPlaying when an ad starts). */
    val isAdBreak: Boolean = false,
    /** Duration (s) of the running ad. */
    val adDuration: Double = 0.0,
    /** 1 while the running ad has its ad description, else 0. */
    val adCount: Int = 0,
    /** Skip markers (s) of the closing credits; empty when the media has none. */
    val credits: List<Int> = emptyList(),
    /** Skip markers (s) of the recap at the start of an episode; empty when it has none. */
    val nextRecap: List<Int> = emptyList(),
) {
    companion object {
        /**
         * `copy` of the player-event handlers, with two masks of fields to keep (a set bit keeps
         * the field of [state]); the arguments are in the order of the screen's original state,
         * of which this state keeps fewer fields. Taken, when their bit is clear: isAdPlaying
         * (mask 1 bit 22), isAdBreak (bit 23), adDuration (bit 25), adCount (bit 26) and
         * isBuffering (mask 2 bit 8); the other arguments have no field here and are ignored.
         */
        @JvmStatic
        fun copyDefault(
            state: PlayerState,
            p0: Int,
            p1: Int,
            p2: Int,
            p3: Boolean,
            p4: Boolean,
            p5: Any?,
            p6: Int,
            p7: Int,
            p8: Any?,
            p9: Any?,
            p10: Int,
            p11: Any?,
            p12: Int,
            p13: Any?,
            p14: Boolean,
            p15: Boolean,
            p16: Boolean,
            p17: Boolean,
            p18: Int,
            p19: Boolean,
            p20: Boolean,
            isAdPlaying: Boolean,
            isAdBreak: Boolean,
            p23: Boolean,
            adDuration: Double,
            adCount: Int,
            p26: Any?,
            p27: Any?,
            p28: Any?,
            p29: Any?,
            p30: Any?,
            p31: Boolean,
            p32: Any?,
            p33: Any?,
            p34: Any?,
            p35: Any?,
            p36: Boolean,
            p37: Boolean,
            p38: Boolean,
            isBuffering: Boolean,
            p40: Any?,
            p41: Any?,
            p42: Boolean,
            p43: Float,
            p44: Any?,
            p45: Any?,
            keep1: Int,
            keep2: Int,
        ): PlayerState {
            fun taken(mask: Int, bit: Int) = mask and (1 shl bit) == 0
            return state.copy(
                isAdPlaying = if (taken(keep1, 22)) isAdPlaying else state.isAdPlaying,
                isAdBreak = if (taken(keep1, 23)) isAdBreak else state.isAdBreak,
                adDuration = if (taken(keep1, 25)) adDuration else state.adDuration,
                adCount = if (taken(keep1, 26)) adCount else state.adCount,
                isBuffering = if (taken(keep2, 8)) isBuffering else state.isBuffering,
            )
        }
    }

    val hasNextEpisode: Boolean get() = nextEpisode != null

    /** What plays, under the name the overlay's state readers use. */
    val currentMedia: Media? get() = media

    /** Playback failed and the error is showing. */
    val playbackError: Boolean get() = showError

    /** Skip marker of the intro: where it ends (s); empty when the media has no intro marker. */
    val introTimes: List<Int> get() = if (introEndPosition > 0) listOf(introEndPosition) else emptyList()

    /** The names the player activity reads the same values under. */
    val controlsVisible: Boolean get() = showControls
    val selectedAudioTrack: String? get() = selectedAudio
    val subtitles: List<SubtitleTrack> get() = subtitleTracks

    /** The settings sheet is open. */
    val showSettings: Boolean get() = qualitySelection.showDialog

    /** The video qualities of the source. */
    val qualities: List<VideoQuality> get() = qualitySelection.bitmovinTracks.filterIsInstance<VideoQuality>()

    /** Id of the chosen video quality; null lets the player choose. */
    val selectedQuality: String? get() = qualitySelection.tracks.getOrNull(qualitySelection.index)?.id
}

/**
 * The seek bar: [progress] and [duration] in milliseconds, with their texts ("12:34").
 * [isFinished] turns true once the content has played to its end.
 */
data class PlayerSeekbarState(
    val isPlaying: Boolean = false,
    val progress: Float = 0f,
    val progressText: String = "00:00",
    val duration: Float = 0f,
    val durationText: String = "00:00",
    val isFinished: Boolean = false,
    /** Share of the content buffered so far, 0..1. */
    val bufferedFraction: Float = 0f,
) {
    /** Share of the content played, 0..1 (0 while the duration is unknown). */
    val seekBarFraction: Float get() = if (duration > 0f) (progress / duration).coerceIn(0f, 1f) else 0f

    /** Elapsed time as shown ("12:34"). */
    val playerProgressElapsed: String get() = progressText

    /** Duration as shown ("45:00"). */
    val playerProgressDuration: String get() = durationText
}

/** The seek bar state under the name the state readers use. */
typealias PlayerProgressState = PlayerSeekbarState
