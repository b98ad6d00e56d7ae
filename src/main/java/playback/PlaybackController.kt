package playback

/** The player as a data request reads it: the item playing now. */
interface PlaybackController {
    fun currentItem(): PlaybackItem?
}

/** An item in the player: its metadata (key to value) for the requests made about it. */
interface PlaybackItem {
    fun metadata(): Map<String, String>
}
