// Stand-in for the Bitmovin Player SDK (not served here): the ad module's warning handler, which
// hands ad warnings to the player's event tracker.
package ads

import events.AdWarningEvent

class AdWarningHandler(val tracker: AdWarningTracker)

/** Receives ad warnings as events. */
fun interface AdWarningTracker {
    fun track(event: AdWarningEvent)
}
