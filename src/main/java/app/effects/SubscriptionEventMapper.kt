/*
 * Turns a single argument into an event chosen by caseIndex, sends it to callback and returns
 * C_2.a. The nineteen branches repeat a few mappings. A String goes with case 0, MediaAsset with
 * 1, 9, 13 and 17, ContentProviderMetadata with 2, 6, 10 and 14, and Boolean with 3, 7, 11 and 15.
 * Asset goes with 4, 8, 12 and 16, B2bProviderCategory with 5, and ContentItem with every other
 * index. The argument is cast before callback runs, so a wrong type throws and no event is sent.
 */
package app.effects

import app.activation.events.BooleanFlagEvent
import app.activation.events.ContentItemEvent
import app.activation.events.HandleContentProviderClick
import app.activation.events.HandleRestrictedContent
import app.activation.events.OnHowToWatchClicked
import app.activation.events.OnMaintenanceScreenViewed
import app.activation.events.OpenB2bFromSubscriptions
import app.player.PlayerCallbacks
import app1001.common.domain.model.Asset
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.isp.ContentProviderMetadata
import app1001.common.domain.model.subscription.B2bProviderCategory
import callbacks.Callback
import content.ContentItem
import id.C_2
import kotlin.jvm.internal.Lambda

/**
 * One-argument callback that wraps its argument in the event chosen by [caseIndex]
 * and hands that event to [callback].
 */
class SubscriptionEventMapper(
    @JvmField val callback: PlayerCallbacks,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(1), Callback<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val sourceScreen = p0 as String
                // The string is forwarded unchanged into OnMaintenanceScreenViewed.
                callback(OnMaintenanceScreenViewed(sourceScreen))
                return C_2.a
            }
            1 -> {
                val asset = p0 as MediaAsset
                callback(OnHowToWatchClicked(asset))
                return C_2.a
            }
            2 -> {
                val metadata = p0 as ContentProviderMetadata
                callback(HandleContentProviderClick(metadata))
                return C_2.a
            }
            3 -> {
                // A null argument fails this cast because the target type is non-null Boolean;
                // true and false are both passed through as they are.
                val result = p0 as Boolean
                callback(BooleanFlagEvent(result))
                return C_2.a
            }
            4 -> {
                val asset = p0 as Asset
                // Only premiumContentType is passed on, not the asset itself: an Asset whose
                // premiumContentType is X becomes HandleRestrictedContent(X).
                callback(HandleRestrictedContent(asset.premiumContentType))
                return C_2.a
            }
            5 -> {
                val category = p0 as B2bProviderCategory
                // Case 5 is the only branch that produces OpenB2bFromSubscriptions.
                callback(OpenB2bFromSubscriptions(category))
                return C_2.a
            }
            6 -> {
                val metadata = p0 as ContentProviderMetadata
                // Cases 6, 10 and 14 repeat case 2 exactly, so instances built with these indexes
                // behave the same way.
                callback(HandleContentProviderClick(metadata))
                return C_2.a
            }
            7 -> {
                val result = p0 as Boolean
                callback(BooleanFlagEvent(result))
                return C_2.a
            }
            8 -> {
                val asset = p0 as Asset
                // Same mapping as case 4, and cases 12 and 16 repeat it again.
                callback(HandleRestrictedContent(asset.premiumContentType))
                return C_2.a
            }
            9 -> {
                val asset = p0 as MediaAsset
                // Cases 9, 13 and 17 repeat case 1.
                callback(OnHowToWatchClicked(asset))
                return C_2.a
            }
            10 -> {
                val metadata = p0 as ContentProviderMetadata
                callback(HandleContentProviderClick(metadata))
                return C_2.a
            }
            11 -> {
                val result = p0 as Boolean
                callback(BooleanFlagEvent(result))
                return C_2.a
            }
            12 -> {
                val asset = p0 as Asset
                callback(HandleRestrictedContent(asset.premiumContentType))
                return C_2.a
            }
            13 -> {
                val asset = p0 as MediaAsset
                callback(OnHowToWatchClicked(asset))
                return C_2.a
            }
            14 -> {
                val metadata = p0 as ContentProviderMetadata
                callback(HandleContentProviderClick(metadata))
                return C_2.a
            }
            15 -> {
                val result = p0 as Boolean
                callback(BooleanFlagEvent(result))
                return C_2.a
            }
            16 -> {
                val asset = p0 as Asset
                callback(HandleRestrictedContent(asset.premiumContentType))
                return C_2.a
            }
            17 -> {
                val asset = p0 as MediaAsset
                callback(OnHowToWatchClicked(asset))
                return C_2.a
            }
            else -> {
                // Any index not listed above, including negative ones and anything past 17, lands
                // here and needs a ContentItem.
                val item = p0 as ContentItem
                callback(ContentItemEvent(item))
                return C_2.a
            }
        }
    }
}
