package app.player

/** An option of the player's settings menu. */
abstract class PlayerOption

/** A video quality the user can pick: its id, label and bitrate (bit/s). */
data class QualityTrack(val id: String, val label: String, val bitrate: Int)
