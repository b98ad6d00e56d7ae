package P2

import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.source.TrackGroupArray

/** `TrackGroupArray(trackGroups)` from an array the compiled code fills slot by slot. */
fun u0_2(vararg trackGroups: TrackGroup?): TrackGroupArray = TrackGroupArray(*trackGroups.map { requireNotNull(it) }.toTypedArray())
