/*
 * Packs many small callbacks into one no-argument function: caseId picks the branch, and receiver
 * and argument are the two captured values that branch casts and uses. Most branches hand a value
 * to a dispatcher, callback or event sink, or write a MutableState, and return Unit; cases 11, 12,
 * 14 and 15 return a computed result instead. Nothing checks the pairing at construction, so
 * whoever builds an instance must supply a receiver and argument of exactly the types the chosen
 * branch casts to. Cases 9 and 10 replace the identity held by an analytics connector's identity
 * store.
 */
package app.navigation

import analytics2.AccountSubscriptionTrackingContext
import analytics2.CompositeEventDispatcher
import analytics2.TrackingAction
import analytics2.AnalyticsProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Shape
import androidx.navigation.NavDestination
import app.activation.events.MainActivityState
import app.activation.events.OpenRequested
import app.activation.events.StateValuesSubmitted
import app.activation.events.TrackedEvent
import app.player2.PlayerActionDispatcher
import app1001.common.domain.model.cms.ApplicationStatus
import app1001.common.domain.model.cms.LocaleData
import bottombar.BottomBarItems
import channels.EventSink
import collectionutils.IterableConversions
import collectionutils.MapConversions
import com.amplitude.android.plugins.AnalyticsConnectorIdentityPlugin
import com.amplitude.android.plugins.AnalyticsConnectorPlugin
import connector.IdentityRecord
import drawing.DrawContentScope
import httpvalues.ValueAppender
import identityevents.IdentityUpdate
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.jvm.internal.Ref
import links.ExternalLink
import messages.MessageState
import messages.MessageType
import modifier.BackgroundNode
import modifier.CompositionNode
import navitems.NavItem
import nodes.NodeLocals
import params.ParameterBuilder
import params.ParameterValues
import platform.CompositionLocals
import queries.QueryKey
import queries.SelectKey
import querying.QueryContext
import repository.RepositoryComponent
import repository.RepositoryOwner
import requests.RequestHolder
import router.AppNavigator
import routes.ContextEventHandler
import routes.RouteMatching
import scoped.ScopedOwner
import screen.ActivateCouponAction
import screen.ContextEvent
import screen.ResumeEvent
import screen.ScreenState
import screen.ScreenViewModel

import tv.app1001.android.R

/**
 * Multi-purpose lambda dispatched by [caseId].
 */
class MultiActionLambda(
    val caseId: Int,
    val receiver: Any?,
    val argument: Any?,
) : () -> Any? {

    /**
     * Shortcut for case 6: invoking the result calls onStatus(status) and returns Unit.
     */
    constructor(onStatus: (ApplicationStatus) -> Any?, status: ApplicationStatus) : this(6, onStatus, status)

    /**
     * The casts below are checked only at runtime, or not at all for generic types, so a receiver
     * or argument of the wrong type fails when invoked, not when constructed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Case 12 returns from invoke directly; any caseId outside 0 to 18 falls to the last
        // branch, which wraps argument as a Context in a ContextEvent for the receiver.
        return when (caseId) {
            0 -> {
                // Both fields come from the state's current MainActivityState and are submitted
                // together in one event.
                val state = argument as MutableState<*>
                (receiver as PlayerActionDispatcher).invoke(
                    StateValuesSubmitted(
                        (state.value as MainActivityState).primaryValue,
                        (state.value as MainActivityState).secondaryValue,
                    )
                )
                Unit
            }
            // The flag is set to true before OpenRequested is dispatched, so it already reads true
            // when the dispatcher is called.
            1 -> {
                (argument as MutableState<Any?>).value = true
                (receiver as PlayerActionDispatcher).invoke(OpenRequested)
                Unit
            }
            // Mirror of case 1: the flag is cleared first, then the receiver callback runs.
            2 -> {
                (argument as MutableState<Any?>).value = false
                (receiver as () -> Any?)()
                Unit
            }
            3 -> {
                (receiver as (LocaleData) -> Any?)(argument as LocaleData)
                Unit
            }
            4 -> {
                val value = (argument as MutableState<*>).value as String
                (receiver as PlayerActionDispatcher).invoke(value)
                Unit
            }
            // Argument is forwarded without a cast, so any value type reaches the sink.
            5 -> {
                (receiver as EventSink).emit(argument)
                Unit
            }
            6 -> {
                (receiver as (ApplicationStatus) -> Any?)(argument as ApplicationStatus)
                Unit
            }
            7 -> {
                // Recomputes the cached outline of the background shape for the current draw size.
                val node = receiver as BackgroundNode
                val shape: Shape = node.shape
                val scope = argument as DrawContentScope
                // Uses the scope's current size and layout direction, with the scope itself as the
                // density, so the stored outline follows resizes and right-to-left layouts.
                node.outline = shape.createOutline(scope.size, scope.layoutDirection, scope)
                Unit
            }
            8 -> {
                // The value is the composition local as seen from this node; it is stored in the
                // shared ObjectRef so the code holding that ref can read it after invoke returns.
                val value = NodeLocals.currentValueOf(argument as CompositionNode, CompositionLocals.nodeLocal)
                (receiver as Ref.ObjectRef<Any?>).element = value
                Unit
            }
            9 -> {
                val connector = (receiver as AnalyticsConnectorIdentityPlugin).connector
                val update = argument as IdentityUpdate
                // Replaces the stored identity with a new record built from the update's userId
                // and deviceId.
                connector.identityStore.setIdentity(
                    IdentityRecord(update.identity.userId, update.identity.deviceId, 4)
                )
                Unit
            }
            10 -> {
                val connector = (receiver as AnalyticsConnectorPlugin).connector
                val store = connector.identityStore
                // The read lock is held only while reading the current identity; the finally block
                // releases it even if the cast throws.
                val lock = (store.lock as ReentrantReadWriteLock).readLock()
                lock.lock()
                val current: IdentityRecord
                try {
                    current = store.currentIdentity as IdentityRecord
                } finally {
                    lock.unlock()
                }
                val userId = current.userId
                val operations = argument as HashMap<*, *>
                // Edits go into the map returned by toLinkedMap and reach the store only through
                // setIdentity below.
                val properties: LinkedHashMap<Any?, Any?> = MapConversions.toLinkedMap(current.userProperties)
                // Applies the identify operations to a copy of the current user properties.
                for (entry in operations.entries) {
                    val key = entry.key as String
                    // Operations apply in the HashMap's iteration order, which is unspecified.
                    // $set and $unset need a non-null map because !! throws on null, $clearAll
                    // ignores its value, and any other key is skipped. E.g. $set {plan: "basic"}
                    // on {plan: "free", age: 3} gives {plan: "basic", age: 3}.
                    val value = entry.value as Map<Any?, Any?>?
                    when (key) {
                        "\$set" -> properties.putAll(value!!)
                        "\$clearAll" -> properties.clear()
                        "\$unset" -> for (property in value!!.entries) {
                            properties.remove(property.key)
                        }
                    }
                }
                store.setIdentity(IdentityRecord(userId, current.deviceId, properties))
                Unit
            }
            11 -> {
                // Returns the store's query result rather than Unit; the context comes from the
                // same holder as the component.
                val holder = (receiver as RepositoryOwner).holder
                (holder.component as RepositoryComponent).store.query(
                    argument as QueryKey,
                    holder.context as QueryContext,
                )
            }
            12 -> {
                // Index of the first item whose route matches the destination; -1 if none or beyond the fifth.
                var index = 0
                val iterator = (receiver as BottomBarItems).iterator()
                while (true) {
                    if (iterator.hasNext()) {
                        val route = (iterator.next() as NavItem).route
                        if (!RouteMatching.matches(argument as NavDestination, route)) {
                            index++
                            continue
                        }
                    } else {
                        index = -1
                    }
                    // E.g. with items routed home, search and live and a destination matching
                    // live, two items are skipped and 2 is returned; a match on the sixth item
                    // leaves index 5, so -1 is returned.
                    return if (index <= 4) index else -1
                }
            }
            13 -> {
                val navigator = receiver as AppNavigator
                // Pops the voucher screen first, then the subscription route with its assetId
                // template, before the success message is posted.
                navigator.popBackStack("voucher_screen")
                navigator.popBackStack("subscription?assetId={assetId}")
                val messageState = argument as MutableState<Any?>
                // The state must already hold a MessageState; it is replaced by a copy carrying
                // the voucherRedeemed text and the Success type.
                messageState.value = MessageState.copyWith(
                    messageState.value as MessageState,
                    R.string.voucherRedeemed,
                    MessageType.Success,
                    4,
                )
                Unit
            }
            14 -> {
                // The request URL's parameters are appended first, then each entry of argument
                // through ValueAppender, and the built result is returned.
                val builder = ParameterBuilder(0)
                builder.appendAll((receiver as RequestHolder).url.parameters)
                val values = argument as ParameterValues
                values.forEachEntry(ValueAppender(builder, 1))
                builder.build()
            }
            15 -> {
                val owner = receiver as ScopedOwner
                val store = (owner.holder.component as RepositoryComponent).store
                // Selects under the owner's scopeId and returns the materialized result.
                IterableConversions.materialize(store.select(owner.scopeId, argument as SelectKey))
            }
            16 -> {
                val intent = Intent("android.intent.action.VIEW", Uri.parse((argument as ExternalLink).url))
                (receiver as Context).startActivity(intent)
                Unit
            }
            17 -> {
                val trackingContext = receiver as AccountSubscriptionTrackingContext
                val action = TrackingAction.CLICK
                // The click event is dispatched before ActivateCouponAction reaches the argument
                // callback, so it is sent even if that callback throws.
                val tracker = AnalyticsProvider.tracker()
                (tracker as CompositeEventDispatcher).dispatch(
                    TrackedEvent("coupon_activate_clicked", trackingContext, action)
                )
                (argument as (Any?) -> Any?)(ActivateCouponAction)
                Unit
            }
            18 -> {
                // ResumeEvent is sent only while the screen state reports active; otherwise
                // nothing happens.
                if ((receiver as ScreenState).isActive) {
                    (argument as ScreenViewModel).onEvent(ResumeEvent)
                }
                Unit
            }
            else -> {
                (receiver as ContextEventHandler).invoke(ContextEvent(argument as Context))
                Unit
            }
        }
    }
}
