/*
 * Packs many unrelated behaviours behind one Function1: each constructor fixes a caseIndex and up
 * to three captured values, and invoke casts its argument and those values to the types that case
 * needs. Several cases fill an EventBuilder with an event name and properties, some then handing
 * the builder to a caller's block. Other cases handle Compose drawing, drag-and-drop and focus
 * searches, scrolling, velocity tracking, navigation and ktor setup. A caseIndex paired with
 * values of the wrong types fails only when invoke runs, not at construction.
 */
package app.activation.events

import analytics2.AccountSubscriptionTrackingContext
import analytics.ContentTrackingContext
import analytics2.EventBuilder
import android.view.View
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.graphics.nativeCanvas
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.subscription.Subscription
import app1001.common.domain.model.subscription.isFree
import app1001.common.domain.model.subscription.packageName
import app1001.common.domain.model.telecoms.TelecomsActivationState
import components.DetailScreenArgs
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import B0.B
import B0.e
import L3.a
import L3.b
import Se.a0
import i1.view
import p0.A
import p0.F
import p0.a
import p0.b
import p0.w
import qc.b
import r0.e0
import r0.i
import navigation.EventTracker
import navigation.NavOptionDefaults
import network.PluginRequestHandler
import screens.EffectsUtils

/**
 * One-argument function object whose behaviour is chosen by [caseIndex];
 * [tag], [payload] and [extra] hold the values captured for that case.
 */
class MultiActionLambda(
    val tag: Any?,
    val caseIndex: Int,
    val payload: Any?,
    val extra: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Case 1 (otp_sent): the platform is stored as tag, the telecom state as payload and the auth
     * state as extra.
     */
    constructor(state: TelecomsActivationState, authState: AuthState, platform: String) :
        this(platform, 1, state, authState)

    /**
     * Lets callers pass tag and extra first; the arguments are reordered into the primary layout.
     */
    constructor(tag: String, extra: String, caseIndex: Int, payload: Any?) :
        this(tag, caseIndex, payload, extra)

    /**
     * Case 7: the event name is the tag, the tracking context the payload, and block is kept as
     * extra.
     */
    constructor(eventName: String, tracking: AccountSubscriptionTrackingContext, block: Function1<*, *>) :
        this(eventName, 7, tracking, block)

    /**
     * Case 4: target becomes tag, owner becomes payload and onFound becomes extra.
     */
    constructor(target: n0.t_2, owner: n0.j_2, onFound: Function1<*, *>) :
        this(target, 4, owner, onFound)

    /**
     * Any index outside 0 to 14, negatives included, falls through to the else branch.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val builder = p1 as EventBuilder
            builder.name = "app_launch"
            builder.addProperty("subscription_status", tag as String)

            val sub = payload as Subscription
            // Missing subscription fields are sent as empty strings rather than left out.
            builder.addProperty("subscription_source", sub.source?.name ?: "")

            val vm = extra as MainViewModel
            // package_type is added only when an override is set and packageName gives a non-null
            // result.
            val pkg = vm.premiumContentTypeOverride.value?.let { packageName(it) }
            if (pkg != null) {
                builder.addProperty("package_type", pkg)
            }

            builder.addProperty("payment_period", sub.type?.name ?: "")
            builder.addProperty("payment_method", sub.paymentMethod?.value ?: "")
            builder.addProperty("b2b_subscription", sub.paymentMethod?.ispName ?: "")
            // sign_up_date is always sent empty in this case.
            builder.addProperty("sign_up_date", "")
            builder.addProperty("last_subscription_date", sub.endDate ?: "")
            Unit
        }

        1 -> {
            val builder = p1 as EventBuilder
            // Properties come from the telecom state, the auth state and the platform tag.
            builder.name = "otp_sent"

            val state = payload as TelecomsActivationState
            builder.addProperty("partner_name", state.telecomName)

            val authState = extra as AuthState
            builder.addProperty("User_ID", authState.userId)
            builder.addProperty("phone_number", state.phoneNumber)
            builder.addProperty("platform", tag as String)
            Unit
        }

        2 -> {
            val canvas = (p1 as r0.f_2).e0().i()
            val holder = tag as i1.p
            // GONE views are skipped entirely. The holder's drawing flag and the Compose view's
            // drawAndroidView are internal to Compose UI: the holder draws itself onto the native
            // canvas, as drawAndroidView has it do.
            if (holder.view.visibility != View.GONE) {
                val nativeCanvas = canvas.nativeCanvas
                holder.draw(nativeCanvas)
            }
            Unit
        }

        3 -> {
            // The match reaches the caller only through the ObjectRef in tag; the return value
            // only steers the traversal.
            val dropTarget = p1 as l0.e_2
            // A dropTarget under the drag position is stored in the ObjectRef, and traversal
            // stops. Otherwise traversal continues. (The manager's set of interested targets is
            // internal to Compose UI.)
            if (Yg.a_2.s(dropTarget, a.a_2.t(extra as DragAndDropEvent))) {
                (tag as Ref.ObjectRef<Any?>).element = p1
                H0.E0_2.CancelTraversal
            } else H0.E0_2.ContinueTraversal
        }

        4 -> {
            val node = p1 as n0.t_2
            when {
                // The tag check runs before the root check, so a node equal to both returns false
                // instead of throwing.
                node == tag -> false
                node == (payload as n0.j_2) -> throw IllegalStateException("Focus search landed at the root.")
                else -> (extra as Function1<Any?, Any?>).invoke(node) as Boolean
            }
        }

        5 -> {
            // When the throwable is non-null it goes to extra first; tag and payload are signalled
            // either way, in that order.
            val throwable = p1 as Throwable?
            if (throwable != null) {
                (extra as Se.t_2).a0(throwable)
            }
            (tag as Se.s0_2).a0()
            (payload as qc.d_2).b()
            Unit
        }

        6 -> {
            val builder = p1 as EventBuilder
            builder.name = tag as String

            val event = payload as ContentTrackingContext
            // content_id is left out when null, but network_type is always added; extra runs last
            // on the same builder.
            event.contentId?.let { builder.addProperty("content_id", it) }
            builder.addProperty("network_type", event.networkType)
            (extra as Function1<Any?, Any?>).invoke(builder)
            Unit
        }

        7 -> {
            val builder = p1 as EventBuilder
            builder.name = tag as String

            val tracking = payload as AccountSubscriptionTrackingContext
            // session_id falls back to empty, the content fields are always empty and entry_point
            // is fixed to account_menu.
            builder.addProperty("user_id", tracking.userId)
            builder.addProperty("session_id", tracking.sessionId.orEmpty())
            builder.addProperty("content_id", "")
            builder.addProperty("content_title", "")
            builder.addProperty("content_type", "")
            builder.addProperty("content_provider", "")
            builder.addProperty("entry_point", "account_menu")

            (extra as Function1<Any?, Any?>).invoke(builder)
            Unit
        }

        8 -> {
            // PluginRequestHandler receives payload, then tag, then extra, which is not the order
            // of the fields.
            val builder = p1 as Rb.b_2
            // ClientPluginBuilder.onRequest adds the request hook to the plugin's hooks.
            builder.onRequest(
                    PluginRequestHandler(
                        payload as wd.a_2,
                        tag as String,
                        extra as String
                    )
            )
            Unit
        }

        9 -> {
            val builder = p1 as sc.b_2
            // The parent coroutine context is set before watchPaths and the module; tag must be a
            // List of String.
            builder.parentCoroutineContext = md.o_2.a
            // In ktor 3 the "ktor.application" logger and the connectors belong to the
            // application environment and the engine, not to this builder.
            builder.watchPaths = tag as List<String>
            builder.module(payload as Function1<io.ktor.server.application.Application, Unit>)
            Unit
        }

        10 -> {
            val builder = p1 as L3.M_2
            val backStack = payload as L3.I_2
            // An entry with no route never counts as a match.
            val isSignInInBackStack = backStack.currentBackStack.value.any { entry ->
                val route = (entry as L3.l).b.route ?: return@any false
                val signInRoute = jd.n_2.R0(
                    Ne.q_2.I1(
                        "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}&asset_id={asset_id}&token={token}",
                        arrayOf("?"),
                        0, 6
                    )
                ) as String? ?: ""
                Ne.q_2.h1(route, signInRoute, false)
            }

            // The destination string is tag when non-null, otherwise extra; it is passed with
            // NavOptionDefaults.popUpToOptions.
            builder.a(tag as String? ?: (extra as String), NavOptionDefaults.popUpToOptions)
            Unit
        }

        11 -> {
            val scope = p1 as p0.O_2
            // Each null state falls back to 1.0f; payload feeds both the second and third calls,
            // so they always get the same value.
            scope.a((tag as v.f0_2?)?.let { it.value as Float } ?: 1.0f)
            scope.w((payload as v.f0_2?)?.let { it.value as Float } ?: 1.0f)
            scope.A((payload as v.f0_2?)?.let { it.value as Float } ?: 1.0f)
            scope.F((extra as v.f0_2?)?.let { (it.value as p0.U_2).a } ?: p0.U_2.b)
            Unit
        }

        12 -> {
            val builder = p1 as L3.G_2
            // tag, payload and extra are passed on unchanged into DetailScreenArgs under the
            // search_destination name.
            g4.a_2.S(
                builder, "search_destination", null, null,
                e0.b_2(
                    2106967433, DetailScreenArgs(tag, 11, payload, extra), true
                ),
                6
            )
            Unit
        }

        13 -> {
            val delta = (p1 as Number).toFloat()
            // The node's scrolling logic (direction, axis) is internal to Compose foundation; the
            // frame's delta goes straight to the running scroll's scope.
            val newPosition = (extra as y.N0_2).scrollBy(delta)

            // A smaller return than the delta cancels the running animation: delta -10f returning
            // -4f cancels, since 4 < 10, while -10f does not.
            if (abs(newPosition) < abs(delta)) {
                val cancellationException = Se.J_2.a(
                    "Scroll animation cancelled because scroll was not consumed ($newPosition < $delta)",
                    null
                )
                (payload as Se.p0_2).cancel(cancellationException)
            }
            Unit
        }

        14 -> {
            val changes = p1 as B0.v_2
            val tracker = tag as C0.e_2
            Ja.n_2.y(tracker, changes)

            val maxVelocity = (payload as B0.T_2).B().e()
            val maximumVelocity = o2.c_2.o(maxVelocity, maxVelocity)
            // Both axes must exceed zero; the negated form also fails on NaN, which a plain <=
            // test would let through.
            if (!(f1.q_2.b(maximumVelocity) > 0f) || !(f1.q_2.c(maximumVelocity) > 0f)) {
                E0.a_2.b("maximumVelocity should be a positive value. You specified=" + f1.q_2.g(maximumVelocity))
            }

            // The per-axis trackers are private to Compose UI; calculateVelocity limits both axes.
            val velocity = tracker.calculateVelocity(maximumVelocity)

            // Tracking is reset once velocity is read, so the next gesture starts with no samples.
            tracker.resetTracking()

            (extra as y.K_2).g?.let { consumer ->
                val velX = f1.q_2.b(velocity)
                // A NaN velocity reaches the consumer as 0f; when extra has no consumer, the
                // velocity is dropped.
                val safeX = if (java.lang.Float.isNaN(velX)) 0.0f else velX

                val velY = f1.q_2.c(velocity)
                val safeY = if (java.lang.Float.isNaN(velY)) 0.0f else velY

                consumer.b(y.u_2(o2.c_2.o(safeX, safeY)))
            }
            Unit
        }

        else -> {
            // Non-free packages go straight to onPremiumAccess; free ones open the subscription
            // flow with the package type and the flag read from extra.
            val packageTypeState = payload as Ve.c0_2
            val tracker = tag as EventTracker
            if (!EffectsUtils.packageTypeOf(packageTypeState).isFree()) {
                tracker.onPremiumAccess()
            } else {
                val flag = EffectsUtils.readFlag(extra as Ve.c0_2)
                // value must be a Number; toInt truncates, so 2.9 becomes 2.
                val packageType = (packageTypeState.value as Number).toInt()
                tracker.openSubscription(
                    packageType,
                    flag,
                    "subscription_deeplink?userId={userId}"
                )
            }
            Unit
        }
    }
}
