package playercontrol

/** A value a player control reports: a new position, volume or duration (one of them is set). */
data class PlayerEvent(
    val position: Int? = null,
    val volume: Int? = null,
    val duration: Int? = null,
)
