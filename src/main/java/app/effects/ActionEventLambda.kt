package app.effects

import app.activation.events.PrimaryActionEvent
import app.activation.events.SecondaryActionEvent
import app.player.PlayerCallbacks
import callbacks.Action2
import content.ContentItem
import id.C_2
import jd.n_2
import kotlin.jvm.internal.Lambda
import provider.ItemListProvider
import tracking.EventTracker

/**
 * Click handler for the primary (case 0) or secondary action: sends the matching event
 * and logs the click for the content id of the item taken from [itemProvider].
 */
class ActionEventLambda(
    @JvmField val callback: PlayerCallbacks,
    @JvmField val eventTracker: EventTracker,
    @JvmField val itemProvider: ItemListProvider,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(0), Action2<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // The event is sent before the item is read, so it still goes out even if the
                // lookup or cast below throws.
                callback(PrimaryActionEvent)
                // The provider's item must be a ContentItem, or the cast throws and the click is
                // never logged.
                val contentId = (n_2.P0(itemProvider) as ContentItem).contentId
                eventTracker.logAction(contentId, ActionKind.PRIMARY)
                return C_2.a
            }
            else -> {
                // Every caseIndex other than 0 is treated as secondary.
                callback(SecondaryActionEvent)
                val contentId = (n_2.P0(itemProvider) as ContentItem).contentId
                eventTracker.logAction(contentId, ActionKind.SECONDARY)
                return C_2.a
            }
        }
    }
}
