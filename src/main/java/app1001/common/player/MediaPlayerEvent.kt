package app1001.common.player

/** What the player screen's controls, settings sheet and error screen ask the player to do. */
sealed class MediaPlayerEvent {
    /** System back: closes the settings sheet if open, else leaves the player. */
    data object Back : MediaPlayerEvent()
    data object ToggleControls : MediaPlayerEvent()
    data object PlayPause : MediaPlayerEvent()
    /** Seek to a position in milliseconds. */
    data class SeekTo(val positionMs: Float) : MediaPlayerEvent()
    data object Rewind : MediaPlayerEvent()
    data object Forward : MediaPlayerEvent()
    data object ToggleMute : MediaPlayerEvent()
    data object OpenSettings : MediaPlayerEvent()
    data object DismissSettings : MediaPlayerEvent()
    /** Index into the state's audio tracks. */
    data class SelectAudioTrack(val index: Int) : MediaPlayerEvent()
    /** Index into the state's subtitle tracks; -1 turns subtitles off. */
    data class SelectSubtitle(val index: Int) : MediaPlayerEvent()
    /** Index into the state's qualities; -1 lets the player choose. */
    data class SelectQuality(val index: Int) : MediaPlayerEvent()
    data object NextEpisode : MediaPlayerEvent()
    data class AutoPlayChanged(val enabled: Boolean) : MediaPlayerEvent()
    data object Retry : MediaPlayerEvent()
    data object Close : MediaPlayerEvent()
    data class CastStateChanged(val isCasting: Boolean) : MediaPlayerEvent()
}
