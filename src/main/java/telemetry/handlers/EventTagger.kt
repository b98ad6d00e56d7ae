/*
 * Reports ad events to an AdTracker for one ad item of an AdSession, choosing the work by mode.
 * Mode 0 records an ad error: it maps the item, stamps the playback position and its percentage of
 * the ad duration only when the playing ad belongs to the mapped break, then reports the code,
 * message and severity. Any other mode stores a break position under the break id and starts VMAP
 * breaks at once.
 */
package telemetry.handlers

import F7.c
import F7.d
import F7.h_2
import F7.u0_2
import adconfig.AdBreakItem
import adconfig.AdItem
import aderror.AdError
import aderror.AdErrorDetails
import admodel.AdBreakType
import adsession.AdSession
import adstate.AdState
import adtracking.AdTracker
import analyticsutil.AdTiming

class EventTagger(
    val context: AdSession,
    val scope: AdItem,
    val state: u0_2,
    val mode: Int,
) : (AdTracker) -> Unit {
    override fun invoke(tracker: AdTracker) {
        when (mode) {
            0 -> {
                val data = context.adMapper.map(scope)
                val eventState = state as h_2
                val errorCode = eventState.c

                // A new AdState is used when the tracker has none, so the report still carries the
                // error fields.
                val adState = tracker.currentAdState ?: AdState()
                val ad = adState.ad

                // The error position is only recorded for an ad that belongs to this break.
                if (ad.id != null && data.ads.any { it.id == ad.id }) {
                    val position = tracker.currentPosition()
                    adState.errorPosition = position
                    adState.errorPercentage = AdTiming.percentage(position, ad.duration)
                }

                val message = eventState.d ?: ""
                val error = AdError(errorCode, message, AdErrorDetails())
                val severity = error.severity

                adState.errorCode = errorCode
                adState.errorMessage = message
                adState.errorSeverity = severity
                // The position falls back to 0 when none was stamped above.
                tracker.reportError(data, adState, adState.errorPosition ?: 0L)
            }

            else -> {
                val data = context.adMapper.map(scope as AdBreakItem)
                val eventState = state as F7.l

                tracker.breakPositions[data.id] = eventState.d

                if (data.type == AdBreakType.VMAP) {
                    tracker.startBreak(data, null)
                }
            }
        }
    }
}
