/*
 * Turns a two-argument callback into one dispatched event: callback 0 casts the arguments to a
 * Media and a source String for CheckSubscriptionStatusAndNavigate, and any other value converts
 * two Numbers to Long for DismissIspDialog.
 */
package app.navigation

import app.activation.events.CheckSubscriptionStatusAndNavigate
import app.activation.events.DismissIspDialog
import app.player2.PlayerActionDispatcher
import app1001.common.domain.model.Media

/**
 * Dispatches an event built from two arguments, chosen by [callback].
 */
class MediaEventHandler(
    val selector: PlayerActionDispatcher,
    val callback: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (callback) {
            0 -> {
                val media = first as Media
                val source = second as String
                selector.invoke(CheckSubscriptionStatusAndNavigate(media, source))
            }
            else -> {
                // toLong truncates fractions, e.g. 2.9 becomes 2.
                selector.invoke(DismissIspDialog((first as Number).toLong(), (second as Number).toLong()))
            }
        }
    }
}
