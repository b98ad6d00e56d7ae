// Stand-in for Bitmovin Player SDK internals (not served here).
package track

/** A track found in the player's track selection: its group and its index in the group. */
data class TrackEntry(val group: androidx.media3.common.TrackGroup, val trackIndex: Int)
