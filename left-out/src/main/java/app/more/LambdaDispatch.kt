/*
 * Runs one of many small zero-argument bodies, chosen by an integer kind, each working on a target
 * and a captured value fixed at construction. A caller builds an instance and later calls invoke.
 * The when block casts the two stored values to whatever types its branch expects, so a mismatched
 * pair fails with ClassCastException only when invoke runs. The branches handle subscription
 * events, tree pruning, reflective function lookup, building type arguments, applying semantics,
 * placement bookkeeping, image decoding, annotation text, view event dispatch, scroll observation
 * and action callbacks. No state is shared between branches beyond what target and captured
 * reference.
 */
package app.more

import Be.A_2
import Be.S_2
import Be.d0_2
import Be.y_2
import Dd.B_2
import Dg.I_2
import F.z_2
import F3.D_2
import Fg.u_2
import G.L_2
import G.g0_2
import Gd.p0_2
import Gd.q0_2
import Gd.r0_2
import Gd.u0_2
import Gd.z0_2
import H0.B0_2
import H0.P_2
import H0.Q_2
import H0.x0_2
import I0.f1_2
import I0.h1_2
import Se.H_2
import W.W_2
import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.semantics.SemanticsConfiguration
import app.subscription.SubscriptionEvent
import app.subscription.SubscriptionModel
import app1001.common.domain.model.Action
import app1001.common.domain.model.subscription.IspSubscriptionState
import jd.w_2
import kotlin.jvm.internal.Lambda
import app.effects.J_2

/**
 * Several lambda bodies merged into one class: [kind] selects the body that [invoke] runs,
 * [target] and [captured] hold the values that body works on.
 */
@Suppress("UNCHECKED_CAST")
class LambdaDispatch(val kind: Int, val target: Any?, val captured: Any?) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes kind to 13, so invoke builds type arguments for type. computeJavaType is stored as
     * captured, and branch 13 only tests whether it is null.
     */
    constructor(type: r0_2?, computeJavaType: (() -> Any?)?) : this(13, type, computeJavaType)

    /**
     * Side-effect branches return Unit, and the others return their last expression. A kind
     * matching no number from 0 to 28, such as 29 or -1, reaches the else branch and calls target
     * with a RestrictedContentPlay.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // The captured flag is set to false before target runs with j5.p.a.
            0 -> {
                (captured as W_2<Any?>).value = false
                (target as J_2).invoke(j5.p.a)
                Unit
            }
            1 -> {
                // captured may be null and is wrapped as it is; the model receives the event
                // synchronously.
                val route = SubscriptionEvent(captured as k.n_2?)
                (target as SubscriptionModel).onEvent(route)
                Unit
            }
            2 -> {
                // Walks the tree below the root with an explicit stack and detaches every child bound to [captured].
                val root = (target as B0.d_2).b as B0.m_2
                // The stack belongs to the root and is reused, so it is cleared before the root is
                // pushed; otherwise entries left from an earlier walk would be visited.
                val stack = root.b
                stack.c()
                stack.a(root)
                // b is read as the element count, and each pass takes the element at index b - 1.
                while (stack.b != 0) {
                    val node = stack.i(stack.b - 1) as B0.m_2
                    var index = 0
                    while (index < node.a.c) {
                        val child = node.a.a[index] as B0.l
                        // A matching child is removed and is not pushed, so its subtree is never
                        // walked. continue skips index++, so the slot is read again after j; with
                        // children at 0..4, removing the one at 2 makes the next check read index
                        // 2.
                        if (child.c == captured as i0.r_2?) {
                            node.a.j(child)
                            child.c()
                            continue
                        }
                        stack.a(child)
                        index++
                    }
                }
                Unit
            }
            3 -> {
                // Calls the captured function for a value. The casts of target and value only
                // check types, and the branch returns that value.
                val value = ((captured as A_2).c as () -> Any?).invoke() as Ee.d_2
                target as Ce.g_2
                value as y_2
            }
            4 -> {
                val bus = nd.f_2.e()
                // Posts a CapturedLambda of kind 2, carrying the model and the subscription state,
                // to the object from nd.f_2.e().
                val e = CapturedLambda(2, target as SubscriptionModel?, captured as IspSubscriptionState?)
                (bus as q4.e_2).b(e)
                Unit
            }
            5 -> {
                // Forcing the Lazy gives the list; a null list becomes empty, so the result is an
                // empty list. Otherwise the result holds each element's x0 result, in order.
                val types = ((target as Ce.k_2).e as Lazy<*>).value as List<*>?
                (types ?: emptyList<Any?>()).map {
                    (it as d0_2).x0(captured as Ce.g_2?)
                }
            }
            6 -> {
                // Kinds 6 and 7 act only while target's b is false: the event is posted first and
                // the callback runs second. When b is true, nothing happens.
                if (!(target as I_2).b) {
                    (nd.f_2.e() as q4.e_2).b(Dg.i_2.i)
                    (captured as Eb.h_2).invoke()
                }
                Unit
            }
            7 -> {
                if (!(target as I_2).b) {
                    (nd.f_2.e() as q4.e_2).b(Dg.i_2.n)
                    (captured as () -> Any?).invoke()
                }
                Unit
            }
            8 -> {
                // target goes through n0.i_2.a before the captured flag is set to false.
                n0.i_2.a(target as n0.i_2?)
                (captured as W_2<Any?>).value = false
                Unit
            }
            9 -> {
                // Kinds 9 and 16 share this shape: the current shape and the owner's border
                // stroke, either of which may be null, build a D_2 brush, and the branch returns
                // the result of the final call.
                val shape = (target as W.C_2<*>).value as F.i_2?
                val owner = captured as z_2
                val borderStroke = owner.d.f.value as Cd.g_2?
                val brush = D_2(borderStroke, shape)
                F.j_2(owner, shape, brush)
            }
            10 -> {
                // captured is wrapped with a null second argument and passed as the fourth
                // argument, with nulls before it and 3 last.
                val frame = u_2(captured as Fg.e_2?, null)
                Se.J_2.D(
                    target as H_2?,
                    null,
                    null,
                    frame,
                    3
                )
                Unit
            }
            11 -> {
                // Returns g0_2's result, with w_2.a between target and captured.
                val empty = w_2.a
                val f = captured as f0.f_2?
                val i = target as f0.i_2?
                g0_2(i, empty, f)
            }
            12 -> {
                // Finds the single function of the container with the given name and JVM signature.
                val function = target as Gd.I_2
                val container = function.g
                val name = captured as String
                val signature = function.h
                val members: Iterable<*>
                val found: List<Any?>
                // "<init>" is matched against every member from p(), while other names are first
                // narrowed by q on the name, so only the signature test remains.
                if (name == "<init>") {
                    members = (container.p() as Iterable<*>).toList()
                    found = members.filter {
                        val descriptor = it as Md.j_2
                        // When W() and ne.f_2.c hold for the owner, the signature must look like
                        // "constructor-impl(...)V". Its trailing V is swapped for what je.b_2.b
                        // gives for the owner class, so "constructor-impl(I)V" becomes
                        // "constructor-impl(I)" followed by that text. Other shapes throw
                        // IllegalArgumentException.
                        val memberSignature = if (descriptor.W()) {
                            if (ne.f_2.c(descriptor.g())) {
                                val jvmSignature = z0_2.c(descriptor).n()
                                if (!jvmSignature.startsWith("constructor-impl") || !jvmSignature.endsWith(")V")) {
                                    throw IllegalArgumentException("Invalid signature of $descriptor: $jvmSignature")
                                }
                                // !! throws NullPointerException when re.d_2.f finds no class for
                                // the owner.
                                val ownerClass = re.d_2.f(descriptor.g())!!
                                jvmSignature.removeSuffix("V") + je.b_2.b(ownerClass.c())
                            } else {
                                z0_2.c(descriptor).n()
                            }
                        } else {
                            z0_2.c(descriptor).n()
                        }
                        memberSignature == signature
                    }
                } else {
                    members = container.q(ke.f_2.e(name)) as Iterable<*>
                    found = members.filter {
                        z0_2.c(it as Md.u_2).n() == signature
                    }
                }
                // Exactly one match is required. Zero or several both throw u0_2 listing every
                // candidate, one per line, or " no members found" when that listing is empty.
                if (found.size != 1) {
                    val allMembers = members.joinToString("\n", transform = Gd.b_2.o as (Any?) -> CharSequence)
                    val message = "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                        if (allMembers.isEmpty()) " no members found" else "\n$allMembers"
                    throw u0_2(message)
                }
                found.single() as Md.u_2
            }
            // Builds one entry per type parameter of type.a. With no parameters, the result is an
            // empty list and no descriptor is prepared.
            13 -> {
                val type = target as r0_2
                val parameters = type.a.d0() as List<*>
                if (parameters.isEmpty()) {
                    emptyList<Any?>()
                } else {
                    // getDescriptor is made once per invoke and shared by every p0_2 created
                    // below.
                    val getDescriptor = B6.i_2.C(LazyThreadSafetyMode.PUBLICATION, q0_2(type, 0))
                    parameters.mapIndexed { index, item ->
                        val parameter = item as S_2
                        // Parameters for which c() is true map to the shared Dd.A_2.c, and no type
                        // is built for them.
                        if (parameter.c()) {
                            Dd.A_2.c
                        } else {
                            // A per-argument type is attached only when a computeJavaType was
                            // supplied at construction.
                            val perArgumentType = if (captured == null) null else p0_2(type, index, getDescriptor, 0)
                            val defType = r0_2(parameter.b(), perArgumentType)
                            // Ordinal 0 goes through eb.a_2.I, while 1 and 2 pair the type with IN
                            // and OUT. Any other ordinal throws H9.a_2.
                            when (parameter.a().ordinal) {
                                0 -> eb.a_2.I(defType)
                                1 -> Dd.A_2(B_2.IN, defType)
                                2 -> Dd.A_2(B_2.OUT, defType)
                                else -> throw H9.a_2(0)
                            }
                        }
                    }
                }
            }
            // Fires only when f is true and c is false, passing e wrapped in a5.c_2.
            14 -> {
                val state = captured as W_2<*>
                if ((state.value as a5.b_2).f && !(state.value as a5.b_2).c) {
                    val onEvent = target as A9.i_2
                    val value = (state.value as a5.b_2).e
                    onEvent.invoke(a5.c_2(value))
                }
                Unit
            }
            15 -> {
                // Like kind 14, but it also requires a non-empty b and sends the fixed a5.i_2.a.
                val state = captured as W_2<*>
                if (!(state.value as a5.b_2).b.isEmpty() && (state.value as a5.b_2).f
                    && !(state.value as a5.b_2).c
                ) {
                    (target as A9.i_2).invoke(a5.i_2.a)
                }
                Unit
            }
            16 -> {
                val shape = (target as W.C_2<*>).value as H.u_2?
                val owner = captured as H.d_2
                val borderStroke = (owner.d.f as L_2<*>).value as Cd.g_2?
                val brush = D_2(borderStroke, shape)
                H.v_2(owner, shape, brush)
            }
            17 -> {
                // Applies the semantics of the node chain of [target] to the configuration held by [captured].
                val nodes = (target as LayoutNode).`getNodes$ui_release`()
                // Mask 8 is tested on the aggregate set first, so a chain with no node carrying
                // that bit is skipped without walking it.
                if ((nodes.aggregateChildKindSet and 8) != 0) {
                    // The walk starts at the tail and moves through getParent, so later nodes in
                    // the chain are applied first.
                    var node: i0.r_2? = nodes.`getTail$ui_release`()
                    while (node != null) {
                        if ((node.`getKindSet$ui_release`() and 8) != 0) {
                            var current: i0.r_2? = node
                            var next: Y.e_2<i0.r_2>? = null
                            while (current != null) {
                                if (current is B0_2) {
                                    val shouldClearDescendantSemantics = current.shouldClearDescendantSemantics
                                    val configuration = captured as kotlin.jvm.internal.z_2
                                    // Clearing replaces configuration.a with a fresh configuration
                                    // marked d = true, so values already applied to the old one
                                    // are not carried over.
                                    if (shouldClearDescendantSemantics) {
                                        val created = SemanticsConfiguration()
                                        configuration.a = created
                                        created.d = true
                                    }
                                    if (current.shouldMergeDescendantSemantics) {
                                        (configuration.a as SemanticsConfiguration).c = true
                                    }
                                    current.applySemantics(configuration.a as P0.v_2)
                                } else if ((current.`getKindSet$ui_release`() and 8) != 0 && current is H0.l) {
                                    var child: i0.r_2? = current.b
                                    var count = 0
                                    while (child != null) {
                                        if ((child.`getKindSet$ui_release`() and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = child
                                            } else {
                                                if (next == null) {
                                                    next = Y.e_2(arrayOfNulls<i0.r_2>(16))
                                                }
                                                if (current != null) {
                                                    next.b(current)
                                                    current = null
                                                }
                                                next.b(child)
                                            }
                                        }
                                        child = child.`getChild$ui_release`()
                                    }
                                    // continue reuses the inner loop with the single child as
                                    // current, without popping next.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Takes the next pending node from next; the inner loop ends when
                                // this yields null.
                                current = H0.e_2.f(next)
                            }
                        }
                        node = node.`getParent$ui_release`()
                    }
                }
                Unit
            }
            18 -> {
                // The block runs only when c() gives a non-null scope; it receives a P_2 wrapping
                // the captured coordinator.
                val scope = (target as x0_2).a.c()
                if (scope != null) {
                    val coordinator = captured as Q_2
                    scope.invoke(P_2(coordinator))
                }
                Unit
            }
            // Placement bookkeeping: it records order values, runs the placement block, then finds
            // children that went unplaced.
            19 -> {
                val delegate = target as H0.W_2
                val layoutNodes = delegate.f
                layoutNodes.h = 0
                val children = layoutNodes.a.`get_children$ui_release`()
                val childArray = children.a
                for (index in 0 until children.c) {
                    val child = (childArray[index] as LayoutNode).`getLayoutDelegate$ui_release`().q!!
                    // The old order moves into h, and i becomes Int.MAX_VALUE, marking the child
                    // as not placed in this pass. InLayoutBlock usage is reset to NotUsed.
                    child.h = child.i
                    child.i = Int.MAX_VALUE
                    if (child.j == H0.I_2.InLayoutBlock) {
                        child.j = H0.I_2.NotUsed
                    }
                }
                val owner = delegate.f
                val ownerChildren = owner.a.`get_children$ui_release`()
                val ownerArray = ownerChildren.a
                for (index in 0 until ownerChildren.c) {
                    val child = (ownerArray[index] as LayoutNode).`getLayoutDelegate$ui_release`().q!!
                    child.s.d = false
                }
                // The parent coordinator's h_3 is copied to each child's coordinator before
                // D0().b() runs, and is reset to false afterwards.
                val coordinator = delegate.L().S0()
                val layoutNode = owner.a
                if (coordinator != null) {
                    val flag = coordinator.h_3
                    val list = layoutNode.`getChildren$ui_release`()
                    for (index in 0 until list.size) {
                        list[index].`getOuterCoordinator$ui_release`().S0()?.h_3 = flag
                    }
                }
                (captured as H0.S_2).D0().b()
                if (delegate.L().S0() != null) {
                    val list = layoutNode.`getChildren$ui_release`()
                    for (index in 0 until list.size) {
                        list[index].`getOuterCoordinator$ui_release`().S0()?.h_3 = false
                    }
                }
                val placed = layoutNode.`get_children$ui_release`()
                val placedArray = placed.a
                for (index in 0 until placed.c) {
                    val child = (placedArray[index] as LayoutNode).`getLayoutDelegate$ui_release`().q!!
                    val previous = child.h
                    val current = child.i
                    // A child whose i is still Int.MAX_VALUE but was different before was dropped
                    // in this pass. With h = 3 and i = MAX, x0(true) is called; with both MAX, it
                    // is not.
                    if (previous != current && current == Int.MAX_VALUE) {
                        child.x0(true)
                    }
                }
                val finished = layoutNode.`get_children$ui_release`()
                val finishedArray = finished.a
                for (index in 0 until finished.c) {
                    val child = (finishedArray[index] as LayoutNode).`getLayoutDelegate$ui_release`().q!!
                    val lines = child.s
                    // e keeps the value d had after this pass, and d was cleared before the
                    // placement block ran.
                    lines.e = lines.d
                }
                Unit
            }
            20 -> {
                // The holder's a is filled while decoding runs, so the finally block can close the
                // decoder it references.
                val imageDecoder = kotlin.jvm.internal.z_2()
                val decoder = target as H5.z_2
                var source: H5.A_2 = decoder.a
                val buffer = source.j()
                // Some headers need the source wrapped before it can be decoded.
                if (buffer.H(0L, H5.r_2.b) || buffer.H(0L, H5.r_2.a)) {
                    val wrapped = Wg.b_2.c(H5.q_2(source.j()))
                    val context: Context = decoder.b.a
                    source = H5.C_2(wrapped, B4.b_2(context, 5), null)
                }
                // The finally block closes the stored decoder, if any, and the source even when
                // decodeDrawable throws. When the source was replaced, the wrapped source is the
                // one closed.
                try {
                    val decoderSource = H5.z_2.b(decoder, source)
                    val sampled = captured as kotlin.jvm.internal.v_2?
                    ImageDecoder.decodeDrawable(decoderSource, H5.x_2(imageDecoder, decoder, sampled))
                } finally {
                    (imageDecoder.a as ImageDecoder?)?.close()
                    source.close()
                }
            }
            21 -> {
                // Builds "@", the canonical name, then the entries inside parentheses separated by
                // ", ", each rendered by Hd.e_2.g. A null canonical name appends "null".
                val builder = StringBuilder()
                builder.append('@')
                builder.append((target as Class<*>).canonicalName)
                (captured as Map<*, *>).entries.joinTo(
                    buffer = builder,
                    separator = ", ",
                    prefix = "(",
                    postfix = ")",
                    transform = Hd.e_2.g as (Map.Entry<*, *>) -> CharSequence
                )
                builder.toString()
            }
            // Kinds 22 and 23 return whatever the view's accessor returns for the captured event.
            22 -> AndroidComposeView.`access$dispatchKeyEvent$s408734394`(
                target as AndroidComposeView,
                captured as KeyEvent
            )
            23 -> AndroidComposeView.`access$dispatchGenericMotionEvent$s408734394`(
                target as AndroidComposeView,
                captured as MotionEvent
            )
            24 -> {
                val view = target as AndroidComposeView
                val handler = view.`getAndroidViewsHandler$ui_release`()
                val holder = captured as i1.i_2
                // The holder leaves the handler. The layout node removed from holderToLayoutNode
                // is then the key removed from layoutNodeToHolder, so both maps drop the pair.
                // Accessibility importance goes back to auto.
                handler.removeViewInLayout(holder)
                view.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
                    .remove(view.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(holder))
                holder.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO)
                Unit
            }
            25 -> {
                val observation = target as f1_2
                val horizontal = observation.e
                val vertical = observation.f
                val oldX = observation.c
                val oldY = observation.d
                // Each delta is the getter's current value minus the last recorded one. With an
                // old value of 10 and a current value of 25, dx is 15. A missing getter or a
                // missing old value counts as 0.
                val dx = if (horizontal != null && oldX != null)
                    ((horizontal.a as () -> Any?).invoke() as Number).toFloat() - oldX else 0f
                val dy = if (vertical != null && oldY != null)
                    ((vertical.a as () -> Any?).invoke() as Number).toFloat() - oldY else 0f
                // Nothing below runs unless at least one axis moved.
                if (dx != 0f || dy != 0f) {
                    val virtualId = observation.a
                    val delegate = captured as I0.H_2
                    val nodeId = delegate.q(virtualId)
                    // The nodes keyed by l_2 and m get their screen bounds refreshed only while
                    // their info objects are non-null.
                    val first = delegate.j().b(delegate.l_2) as h1_2?
                    if (first != null) {
                        try {
                            val info = delegate.n
                            if (info != null) {
                                val rect: Rect = delegate.b(first)
                                info.a.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // An IllegalStateException here is ignored.
                        }
                    }
                    val second = delegate.j().b(delegate.m) as h1_2?
                    if (second != null) {
                        try {
                            val info = delegate.o
                            if (info != null) {
                                val rect: Rect = delegate.b(second)
                                info.a.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // An IllegalStateException here is ignored.
                        }
                    }
                    delegate.a.invalidate()
                    val scrolled = delegate.j().b(nodeId) as h1_2?
                    if (scrolled != null) {
                        val semanticsNode = scrolled.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                // Each present axis is stored under the node id before m runs on
                                // the layout node.
                                if (horizontal != null) {
                                    delegate.q.h(nodeId, horizontal)
                                }
                                if (vertical != null) {
                                    delegate.r.h(nodeId, vertical)
                                }
                                delegate.m(layoutNode)
                            }
                        }
                    }
                }
                // The recorded values are updated even when nothing moved, so the next delta is
                // measured from this read. A first call with null old values yields zero deltas
                // and only records.
                if (horizontal != null) {
                    observation.c = (horizontal.a as () -> Any?).invoke() as Float?
                }
                if (vertical != null) {
                    observation.d = (vertical.a as () -> Any?).invoke() as Float?
                }
                Unit
            }
            26 -> {
                (target as (Any?) -> Any?).invoke(captured as Action.Download?)
                Unit
            }
            27 -> {
                (target as (Any?) -> Any?).invoke(captured as Action.Share?)
                Unit
            }
            28 -> {
                (target as (Any?) -> Any?).invoke(captured as Action.WatchForFree?)
                Unit
            }
            else -> {
                (target as (Any?) -> Any?).invoke(captured as Action.RestrictedContentPlay?)
                Unit
            }
        }
    }
}
