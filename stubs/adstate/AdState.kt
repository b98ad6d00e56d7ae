// Stand-in for the Bitmovin Analytics SDK (not served here): the ad collector's record of the
// ad playing now.
package adstate

import aderror.AdErrorSeverity

/** One ad as the collector reports it; [duration] in ms. */
data class AdInfo(val id: String? = null, val duration: Long? = null)

class AdState(val ad: AdInfo = AdInfo()) {
    /** Playback position (ms) and percentage of the ad when an error hit it. */
    var errorPosition: Long? = null
    var errorPercentage: Int? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var errorSeverity: AdErrorSeverity? = null
}
