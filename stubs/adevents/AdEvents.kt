// Stand-in for Bitmovin Player SDK internals (not served here): the ad module's state and the
// actions that change it.
package adevents

import com.bitmovin.player.api.advertising.Ad

/** An action on the ad module's state. */
sealed interface AdAction

/** The user clicked [ad]. */
class AdClickedAction(val ad: Ad) : AdAction

/** [ad] started playing. */
class AdStartedAction(val ad: Ad) : AdAction

/** The playing ad ended. */
data object AdFinishedAction : AdAction

/** Keeps which ad plays and the clicks it got; every action goes through [consume]. */
class AdEventConsumer {
    var activeAd: Ad? = null
        private set

    /** The ids of the ads clicked so far, in click order. */
    val clickedAdIds = mutableListOf<String>()

    fun consume(action: AdAction) {
        when (action) {
            is AdStartedAction -> activeAd = action.ad
            AdFinishedAction -> activeAd = null
            is AdClickedAction -> action.ad.id?.let { clickedAdIds += it }
        }
    }
}
