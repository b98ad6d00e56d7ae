// Stand-in for the Bitmovin Player SDK (not served here): a rendition as the player lists it.
package tracks

/** A video or audio rendition: id, bitrate (average and peak where known), label and codecs. */
data class PlayerSource(
    val id: String,
    val bitrate: Int,
    val averageBitrate: Int,
    val peakBitrate: Int,
    val label: String,
    val codecs: String?,
)
