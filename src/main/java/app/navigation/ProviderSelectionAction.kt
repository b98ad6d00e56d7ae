/*
 * Maps an integer code, fixed at construction, to a single event sent through the selector, so one
 * class can stand in for many no-argument UI callbacks. Codes 0 to 2 toggle a content provider, 3
 * and 4 pick a B2B category, 11 and 12 request a contact by channel name, and the rest send events
 * that take no parameters.
 */
package app.navigation

import app.activation.events.B2bCategorySelected
import app.activation.events.Back
import app.activation.events.Close
import app.activation.events.Dismiss
import app.activation.events.OpenRequested
import app.activation.events.PhoneContact
import app.activation.events.ProviderToggled
import app.activation.events.Refresh
import app.player2.PlayerActionDispatcher
import app1001.common.domain.model.isp.ContentProviderType
import app1001.common.domain.model.subscription.B2bProviderCategory

/**
 * Dispatches a fixed event chosen by [callback].
 */
class ProviderSelectionAction(
    val selector: PlayerActionDispatcher,
    val callback: Int,
) : () -> Unit {

    override fun invoke() {
        // Codes 8, 9, 13 and any unlisted value all send OpenRequested; 5 and 14 both send Dismiss.
        // YANGO can be toggled on or off, TOD only on.
        when (callback) {
            0 -> selector.invoke(ProviderToggled(ContentProviderType.YANGO, true))
            1 -> selector.invoke(ProviderToggled(ContentProviderType.YANGO, false))
            2 -> selector.invoke(ProviderToggled(ContentProviderType.TOD, true))
            3 -> selector.invoke(B2bCategorySelected(B2bProviderCategory.TELCO_ISP))
            4 -> selector.invoke(B2bCategorySelected(B2bProviderCategory.VOUCHER))
            5 -> selector.invoke(Dismiss)
            6 -> selector.invoke(Back)
            7 -> selector.invoke(Refresh)
            8 -> selector.invoke(OpenRequested)
            9 -> selector.invoke(OpenRequested)
            10 -> selector.invoke(Close)
            // The channel reaches PhoneContact only as the literal string "phone" or "email".
            11 -> selector.invoke(PhoneContact("phone"))
            12 -> selector.invoke(PhoneContact("email"))
            13 -> selector.invoke(OpenRequested)
            14 -> selector.invoke(Dismiss)
            else -> selector.invoke(OpenRequested)
        }
    }
}
