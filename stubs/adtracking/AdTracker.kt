// Stand-in for the Bitmovin Analytics SDK (not served here): the ad collector's tracker of ad
// breaks and their errors.
package adtracking

import adsession.AdBreakData
import adstate.AdState

/** Follows the ad breaks of one view; [position] gives the playback position in ms. */
class AdTracker(private val position: () -> Long) {
    /** The ad playing now, if any. */
    var currentAdState: AdState? = null

    /** Where each break (by id) played, ms. */
    val breakPositions: MutableMap<String, Long> = LinkedHashMap()

    /** The breaks started so far, in order. */
    val startedBreaks = mutableListOf<AdBreakData>()

    /** The errors reported: break, ad state and position (ms). */
    val errors = mutableListOf<Triple<AdBreakData, AdState, Long>>()

    fun currentPosition(): Long = position()

    fun startBreak(data: AdBreakData, adState: AdState?) {
        startedBreaks += data
        currentAdState = adState
    }

    fun reportError(data: AdBreakData, adState: AdState, position: Long) {
        errors += Triple(data, adState, position)
    }
}
