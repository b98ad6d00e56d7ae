package playerstate

/** Where playback of the player screen stands; positions in seconds. */
data class PlaybackState(
    val isPlaying: Boolean = false,
    /** Last playback event, e.g. "finished"; null while nothing has happened. */
    val status: String? = null,
    val position: Double = 0.0,
    val duration: Double = 0.0,
    val isFinished: Boolean = false,
) {
    companion object {
        /**
         * `copy` with a mask of fields to keep: a set bit keeps the field of [state], a clear bit
         * takes the argument, in field order (isPlaying is bit 0); duration and isFinished are
         * not passed and always kept.
         */
        @JvmStatic
        fun copyDefault(state: PlaybackState, isPlaying: Boolean, status: String?, position: Double, keep: Int): PlaybackState {
            fun kept(bit: Int) = keep and (1 shl bit) != 0
            return state.copy(
                isPlaying = if (kept(0)) state.isPlaying else isPlaying,
                status = if (kept(1)) state.status else status,
                position = if (kept(2)) state.position else position,
            )
        }
    }
}
