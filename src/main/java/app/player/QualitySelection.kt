/*
 * Immutable player option holding quality tracks, a selected index and visibility flags.
 */
package app.player

data class QualitySelection(
    val tracks: List<QualityTrack> = emptyList(),
    val bitmovinTracks: List<Any> = tracks,
    val index: Int = -1,
    val showButton: Boolean = false,
    val showDialog: Boolean = false,
) : PlayerOption()
