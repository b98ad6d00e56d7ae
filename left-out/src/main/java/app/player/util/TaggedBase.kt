package app.player.util

import Bf.q_2

import C.d0_2

import Dd.r_2

import F.d_2
import F.e_2
import F.z_2

import F0.j_2

import F5.g_2

import G.K_2
import G.m0_2

import G5.m_2

import I0.y0_2

import Kg.e0_2
import Kg.f0_2
import Kg.l0_2

import L.a0_2

import P2.u0_2

import Q.S2_2
import Q.T2_2
import Q.U2_2

import Q5.h_2
import Q5.i_2

import Rg.G_2

import S0.J_2

import Sa.f_2

import Se.H_2

import W.S_2
import W.U0_2
import W.V0_2
import W.W_2
import W.o_2

import W0.s_2

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.DragEvent

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.n_2

import app1001.common.domain.model.cms.Page

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.media.MediaTrackRole

import io.ktor.utils.io.D_2
import io.ktor.utils.io.L_2

import app.ads.bridge.O_2

import o2.c_2

import p0.x_2

import tv.app1001.android.R

import wd.k_2

import ads.AdBreak
import ads.BitmovinAdSourceConfig
import ads.DefaultAdSourceConfig
import ads.ImaAdSourceConfig
import ads.ProgressiveAdSourceConfig

import bidi.BidiText

import entrypoints.PageViewModelEntryPoint

import injection.ActivityComponentImpl
import injection.PageViewModelFactory

import page.PageViewModel
import page.PageViewModelProviderFactory

import selection.Choice
import selection.ChoiceState
import selection.PrimaryChoice
import selection.SecondaryChoice

import theme.AppColors
import theme.ColorsLocal
import theme.ImageLoaderLocal

import track.TrackEntry

/** Base whose subclasses are told apart by [tag]; tag 26 uses its class name for toString and hashCode. */
abstract class TaggedBase(@JvmField val tag: Int) {

    /**
     * For tag 26 the hash comes from toString, which is the simple class name, so every tag-26
     * instance of one subclass hashes alike. Other tags keep the identity hash from Any.
     */
    override fun hashCode(): Int = when (tag) {
        26 -> toString().hashCode()
        else -> super.hashCode()
    }

    abstract fun describe(): String

    /**
     * Tag 26 prints only the simple class name. Every other tag keeps the default
     * class-name-and-hash text.
     */
    override fun toString(): String = when (tag) {
        26 -> this::class.simpleName!!
        else -> super.toString()
    }

    companion object {

        /** Shifts or shrinks the target range so that it stays valid after the deleted range is removed. */
        @JvmStatic
        fun adjustRangeAfterDelete(target: Long, deleted: Long): Long {
            // Only start and end change below. Every test reads target and deleted afresh through
            // e, d and c, so each comparison uses the original target, not the partly adjusted
            // one.
            var start = J_2.e(target)
            var end = J_2.d(target)
            val deletedStart = J_2.e(deleted)
            val targetEnd = J_2.d(target)
            // This test uses the non-short-circuit and, so both comparisons always run. When
            // either fails, control drops to the shift case at the bottom.
            if ((deletedStart < targetEnd) and (J_2.e(target) < J_2.d(deleted))) {
                // Here target sits within deleted at both ends and collapses to one point at
                // deleted's e. For example, target e 3, d 5 against deleted e 2, d 6 gives start =
                // end = 2.
                if ((J_2.e(deleted) <= J_2.e(target)) and (J_2.d(target) <= J_2.d(deleted))) {
                    start = J_2.e(deleted)
                    end = start
                } else if ((J_2.e(target) <= J_2.e(deleted)) and (J_2.d(deleted) <= J_2.d(target))) {
                    // Here deleted sits within target, so only the end moves back by deleted's c.
                    // For target e 2, d 8 and deleted e 4, d 6, start stays 2 and end becomes 8
                    // minus deleted's c.
                    end -= J_2.c(deleted)
                } else {
                    // This is the partial case. When deleted's e is above target's start, the
                    // target's end is cut to deleted's e. Otherwise start moves to deleted's e and
                    // end drops by deleted's c.
                    val overlapStart = J_2.e(deleted)
                    if (start >= J_2.d(deleted) || overlapStart > start) {
                        end = J_2.e(deleted)
                    } else {
                        start = J_2.e(deleted)
                        end -= J_2.c(deleted)
                    }
                }
            } else if (end > J_2.e(deleted)) {
                start -= J_2.c(deleted)
                end -= J_2.c(deleted)
            }
            // The adjusted start and end are packed back into one Long by c_2.n.
            return c_2.n(start, end)
        }

        /**
         * Passes bytes.size as the count, so the whole array is handed over. A null channel or one
         * that is not a D_2 fails the cast before anything is written.
         */
        @JvmStatic
        suspend fun writeBytes(channel: L_2?, bytes: ByteArray) {
            (channel as D_2).z0(bytes, bytes.size)
        }

        /**
         * Resolves defaulted arguments from the defaults bitmask and optionally builds an image
         * request from model. It then calls m_2.c with the image loader from ImageLoaderLocal and
         * finally registers a scope object built from the resolved values.
         */
        @JvmStatic
        fun RemoteImage(
            model: Any?,
            contentDescription: String?,
            modifier: Modifier?,
            placeholder: u0.a_2?,
            error: u0.a_2?,
            fallback: u0.a_2?,
            requestBuilder: k_2?,
            contentScale: j_2?,
            composer: Composer?,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as o_2
            composerImpl.W(-1606301308)
            val placeholderPainter: u0.a_2?
            var flags: Int
            // Defaults bit 8 loads the logo_placeholder drawable through f_2.Z. It also clears the
            // placeholder's slot bits 0x1c00 from flags, since they described the argument that
            // was replaced.
            if ((defaults and 8) != 0) {
                placeholderPainter = f_2.Z(R.drawable.logo_placeholder, 0, composerImpl)
                flags = changed and 0x1c00.inv()
            } else {
                placeholderPainter = placeholder
                flags = changed
            }
            val errorPainter: u0.a_2?
            if ((defaults and 0x10) != 0) {
                flags = flags and 0xe000.inv()
                errorPainter = placeholderPainter
            } else {
                errorPainter = error
            }
            val fallbackPainter: u0.a_2?
            if ((defaults and 0x20) != 0) {
                flags = flags and 0x70000.inv()
                fallbackPainter = errorPainter
            } else {
                fallbackPainter = fallback
            }
            var request: i_2? = null
            // Defaults bit 0x40 drops the request builder block, and bit 0x800 switches the scale
            // to F0.i_2.a.
            val builderBlock: k_2? = if ((defaults and 0x40) != 0) null else requestBuilder
            val scale: j_2? = if ((defaults and 0x800) != 0) F0.i_2.a else contentScale
            composerImpl.U(688455826)
            // A request is built only when a builder block exists. An i_2 model seeds the builder
            // through i_2.a; any other model starts a fresh h_2 from the composition's Context
            // with the model stored in c. The block then configures the builder before a() builds
            // it.
            if (builderBlock != null) {
                val builder: h_2
                if (model is i_2) {
                    builder = i_2.a(model)
                } else {
                    builder = h_2(composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context)
                    builder.c = model
                }
                builderBlock.invoke(builder)
                request = builder.a()
            }
            composerImpl.q(false)
            // Without a builder block, the raw model is passed on as the data.
            val data: Any? = request ?: model
            val imageLoader = composerImpl.k(ImageLoaderLocal.local) as g_2
            val shifted = flags shr 18
            m_2.c(
                data, contentDescription, imageLoader, modifier, placeholderPainter, errorPainter, fallbackPainter, scale,
                composerImpl,
                (flags and 0x70) or 0x248208 or ((flags shl 3) and 0x1c00),
                ((flags shr 21) and 0xe) or (changed1 and 0x70) or (shifted and 0x380) or (shifted and 0x1c00),
            )
            // The scope object receives the resolved painters, builder block and scale, while
            // changed, changed1 and defaults go in exactly as received.
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = Ig.o_2(
                    model, contentDescription, modifier, placeholderPainter, errorPainter, fallbackPainter, builderBlock,
                    scale, changed, changed1, defaults,
                )
            }
        }

        /**
         * Shows nothing when show is false. Otherwise it calls yd.a_2.b with onDismiss,
         * j1.m_2(false, 4) and content built from onConfirm and onDismiss.
         */
        @JvmStatic
        fun ConfirmDialog(show: Boolean, onDismiss: wd.a_2, onConfirm: wd.a_2, composer: Composer?, changed: Int) {
            val composerImpl = composer as o_2
            composerImpl.W(-739913910)
            // Only show (slot 0xe) and onConfirm (slot 0x380) are checked; onDismiss never is. So
            // the skip test against 146, which needs bit 4, depends on that bit already being set
            // in changed.
            val dirty = if ((changed and 0xe) == 0) (if (composerImpl.h(show)) 4 else 2) or changed else changed
            val checked = if ((changed and 0x380) == 0) dirty or (if (composerImpl.i(onConfirm)) 256 else 128) else dirty
            if ((checked and 0x2db) == 146 && composerImpl.y()) {
                composerImpl.O()
            } else {
                // When hidden, it registers e0_2 with 0 as its second argument and returns at
                // once. The registration with 1 below therefore runs only after the dialog or skip
                // path.
                if (!show) {
                    val scope = composerImpl.s()
                    if (scope != null) {
                        scope.d = e0_2(changed, 0, onDismiss, onConfirm, show)
                        return
                    }
                    return
                }
                yd.a_2.b(
                    onDismiss, j1.m_2(false, 4),
                    e0.c_2.e(1900880595, composerImpl, f0_2(onConfirm, onDismiss, 1, 0.toByte())), composerImpl, 438, 0,
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = e0_2(changed, 1, onDismiss, onConfirm, show)
            }
        }

        /**
         * Keeps a remembered list of back-stack entries whose lifecycle state has reached STARTED
         * and refreshes it through PopulateVisibleList. It then opens one yd.a_2.b dialog per
         * entry in that list, in list order.
         */
        @JvmStatic
        fun DialogHost(dialogNavigator: N3.i_2?, composer: Composer?, changed: Int) {
            val navigator = dialogNavigator
            val composerImpl = composer as o_2
            composerImpl.W(294589392)
            // The body runs unless navigator's masked bits equal 2 and y() returns true; in that
            // case O is called instead.
            if ((((if (composerImpl.g(navigator)) 4 else 2) or changed) and 0xb) != 2 || !composerImpl.y()) {
                val stateHolder = Pa.l.a0(composerImpl)
                // navigator!! throws NullPointerException for a null navigator before any state is
                // read.
                val backStackState: U0_2 = b_2.b(navigator!!.state.e, composerImpl)
                val transitions = backStackState.value as List<*>
                composerImpl.V(467378629)
                composerImpl.V(-3686930)
                val transitionsChanged = composerImpl.g(transitions)
                var cached = composerImpl.I()
                // The filtered list is rebuilt only when transitions changed or the slot still
                // holds W.k_2.a. For example, with three entries of which only the last is at
                // STARTED or later, the list starts with that single entry.
                if (transitionsChanged || cached === W.k_2.a) {
                    val visible = g0.p<Any?>()
                    cached = visible
                    val started = ArrayList<Any?>()
                    for (item in transitions) {
                        if ((item as L3.l).h.d.compareTo(n_2.STARTED) >= 0) {
                            started.add(item)
                        }
                    }
                    visible.addAll(started)
                    composerImpl.f0(cached)
                }
                composerImpl.q(false)
                val visibleEntries = cached as g0.p<*>
                composerImpl.q(false)
                // Runs after the filtered list exists, so the calls made in PopulateVisibleList
                // use the same g0.p instance that the loop below walks.
                PopulateVisibleList(visibleEntries, backStackState.value as List<*>, composerImpl, 64)
                val iterator: ListIterator<*> = visibleEntries.listIterator()
                while (true) {
                    // The list iterator is cast to H0.p on each pass, and the loop stops at the
                    // first hasNext that returns false.
                    val entries = iterator as H0.p
                    if (!entries.hasNext()) {
                        break
                    }
                    val entry = entries.next() as L3.l
                    val destination = entry.b as N3.h_2
                    // For each dialog, the dismiss argument is a Kf.y_2 built from navigator and
                    // entry, the second argument is the destination's a, and the content is a q_2
                    // holding the entry, state holder, navigator and destination.
                    yd.a_2.b(
                        Kf.y_2(11, navigator, entry), destination.a,
                        e0.c_2.b(1129586364, composerImpl, q_2(entry, stateHolder, navigator, destination, 6)),
                        composerImpl, 384, 0,
                    )
                }
            } else {
                composerImpl.O()
            }
            // The scope object is registered on both the run and skip paths.
            val scope = composerImpl.s() ?: return
            scope.d = Bf.i_2(navigator, changed, 14)
        }

        /** Packs two floats into one long, the first in the high 32 bits. */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // Uses raw IEEE 754 bits, so the exact value survives, NaN payloads included. For
            // example, packFloats(1f, 2f) gives 0x3F80000040000000.
            val high = first.toRawBits().toLong()
            // The mask matters because toLong sign-extends. For second = -1f, whose bits are
            // 0xBF800000, the high 32 bits would otherwise all become ones and erase first.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Builds a vertical lazy layout from remembered pieces: an item provider derived from
         * content and state, an F.C_2 from state, a coroutine scope, and a measure policy from
         * F.n_2. It then passes these with a layered modifier chain to G.D_2.a.
         */
        @JvmStatic
        fun LazyList(
            modifier: Modifier,
            state: z_2,
            layoutConfig: F.c_2?,
            contentPadding: d0_2?,
            flingBehavior: y.m_2?,
            userScrollEnabled: Boolean,
            overscrollEffect: w.m_2?,
            arrangement: C.i_2?,
            alignment: C.g_2?,
            content: k_2?,
            composer: Composer?,
            changed: Int,
            changed1: Int,
        ) {
            val composerImpl = composer as o_2
            composerImpl.W(708740370)
            // Each parameter owns a three-bit slot in changed: modifier 0x6, state 0x30,
            // layoutConfig 0x180, and so on. A zero slot is filled by checking the argument,
            // giving the slot's 4-value when g or h returns true and its 2-value otherwise.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.g(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 0x200 of changed chooses the i check instead of g for layoutConfig.
                val configChanged =
                    if ((changed and 0x200) == 0) composerImpl.g(layoutConfig) else composerImpl.i(layoutConfig)
                dirty = dirty or (if (configChanged) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.g(contentPadding)) 2048 else 1024)
            }
            // The slots at 0x6000 and 0x30000 are filled by checking the constants false and true,
            // not any parameter.
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.h(false)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.h(true)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.g(flingBehavior)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.h(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.g(overscrollEffect)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.g(arrangement)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composerImpl.g(alignment)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.i(content)) 32 else 16)
            }
            // L decides whether the body runs, given dirty bit 1 and whether masked dirty differs
            // from 306783378 or masked dirty1 differs from 18. When the body is skipped, O is
            // called.
            if (composerImpl.L(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
                composerImpl.Q()
                val empty = W.k_2.a
                // With changed bit 1 set and x() returning false, O is called between Q and r.
                if ((changed and 1) != 0 && !composerImpl.x()) {
                    composerImpl.O()
                }
                composerImpl.r()
                val shifted = dirty shr 3
                val stateBits = shifted and 0xe
                val providerBits = stateBits or (dirty1 and 0x70)
                val latestContent: W_2 = b_2.k(content, composerImpl)
                // A slot value of 4 counts as changed outright. A value of 2 or 6 counts as
                // unchanged without a g call, and any other value asks g about state.
                val providerChanged =
                    (((providerBits and 0xe) xor 6) > 4 && composerImpl.g(state)) || (providerBits and 6) == 4
                var itemProviderRef = composerImpl.I()
                // The item provider is rebuilt only when state counts as changed or the slot is
                // empty. It is an E.o_2 reference to getValue on a derived state that combines
                // content with state.
                if (providerChanged || itemProviderRef === empty) {
                    val policy = S_2.d
                    val contentState = b_2.d(policy, Af.n_2(latestContent, 2))
                    val providerState = b_2.d(policy, Af.m_2(9, contentState, state))
                    itemProviderRef = E.o_2(0, 1, U0_2::class.java, providerState, "value", "getValue()Ljava/lang/Object;")
                    composerImpl.f0(itemProviderRef)
                }
                val itemProvider = itemProviderRef as r_2
                val semanticsBits = stateBits or ((dirty shr 9) and 0x70)
                val semanticsChanged =
                    ((((semanticsBits and 0xe) xor 6) > 4 && composerImpl.g(state)) || (semanticsBits and 6) == 4) or
                        ((((semanticsBits and 0x70) xor 0x30) > 32 && composerImpl.h(false)) || (semanticsBits and 0x30) == 32)
                var semanticsRef = composerImpl.I()
                // F.C_2 is rebuilt when state's slot or the false constant's slot counts as
                // changed.
                if (semanticsChanged || semanticsRef === empty) {
                    semanticsRef = F.C_2(state)
                    composerImpl.f0(semanticsRef)
                }
                val semanticState = semanticsRef as F.C_2
                var scopeRef = composerImpl.I()
                // The coroutine scope is created only while its slot is empty and is never
                // replaced here.
                if (scopeRef === empty) {
                    scopeRef = W.b_2.m(composerImpl)
                    composerImpl.f0(scopeRef)
                }
                val coroutineScope = scopeRef as H_2
                val graphicsContext = composerImpl.k(y0_2.g) as x_2
                // Prefetch gets m0_2.a only when the y0_2.v local is false; otherwise it is null.
                val prefetch: K_2? = if (!(composerImpl.k(y0_2.v) as Boolean)) m0_2.a else null
                // policyBits gathers every slot F.n_2 depends on into one mask, moving alignment
                // in from dirty1 and arrangement from dirty, so all inputs are tested the same
                // way.
                val policyBits = (dirty and 0x7fff0) or ((dirty1 shl 18) and 0x380000) or ((dirty shr 6) and 0x1c00000)
                val stateChanged =
                    (((policyBits and 0x70) xor 0x30) > 32 && composerImpl.g(state)) || (policyBits and 0x30) == 32
                val layoutChanged =
                    ((((policyBits and 0x380) xor 0x180) > 256 && composerImpl.g(layoutConfig)) || (policyBits and 0x180) == 256) or
                        stateChanged or
                        ((((policyBits and 0x1c00) xor 0xc00) > 2048 && composerImpl.g(contentPadding)) || (policyBits and 0xc00) == 2048) or
                        ((((0xe000 and policyBits) xor 0x6000) > 16384 && composerImpl.h(false)) || (policyBits and 0x6000) == 16384) or
                        ((((0x70000 and policyBits) xor 0x30000) > 131072 && composerImpl.h(true)) || (policyBits and 0x30000) == 131072) or
                        ((((policyBits and 0x380000) xor 0x180000) > 1048576 && composerImpl.g(alignment)) || (policyBits and 0x180000) == 1048576)
                val policyChanged =
                    ((((policyBits and 0x1c00000) xor 0xc00000) > 8388608 && composerImpl.g(arrangement)) || (policyBits and 0xc00000) == 8388608) or
                        // A change in graphicsContext alone also rebuilds the measure policy.
                        layoutChanged or composerImpl.g(graphicsContext)
                val cachedPolicy = composerImpl.I()
                val measurePolicy: Any?
                if (!policyChanged && cachedPolicy !== empty) {
                    measurePolicy = cachedPolicy
                } else {
                    measurePolicy = F.n_2(
                        state, contentPadding, itemProvider, layoutConfig, arrangement, alignment, coroutineScope,
                        graphicsContext, prefetch,
                    )
                    composerImpl.f0(measurePolicy)
                }
                // The remembered policy is then used as a two-argument function by G.D_2.a.
                @Suppress("UNCHECKED_CAST")
                val function = measurePolicy as (Any?, Any?) -> Any?
                val orientation = y.m0_2.Vertical
                val scrollModifier: Modifier
                // With scrolling enabled, a remembered d_2 built from state feeds the extra
                // modifier; when disabled, i0.p.a is used. Each branch opens its own U group under
                // a distinct key and closes it.
                if (userScrollEnabled) {
                    composerImpl.U(-1614890700)
                    val boundsChanged = ((stateBits xor 6) > 4 && composerImpl.g(state)) || (shifted and 6) == 4
                    var boundsRef = composerImpl.I()
                    if (boundsChanged || boundsRef === empty) {
                        boundsRef = d_2(state)
                        composerImpl.f0(boundsRef)
                    }
                    scrollModifier = androidx.compose.foundation.lazy.layout.a_2.f(boundsRef as d_2, state.n, false, orientation)
                    composerImpl.q(false)
                } else {
                    composerImpl.U(-1614595456)
                    composerImpl.q(false)
                    scrollModifier = i0.p.a
                }
                // The modifier chain runs in this order: the caller's modifier, state.k,
                // state.l_2, the a_2.g layer, the scroll modifier, then state.m.k. The foundation
                // a_2.j wraps the whole chain together with flingBehavior and overscrollEffect.
                G.D_2.a(
                    itemProvider,
                    androidx.compose.foundation.a_2.j(
                        androidx.compose.foundation.lazy.layout.a_2.g(
                            modifier.then(state.k).then(state.l_2), itemProvider, semanticState, orientation,
                            userScrollEnabled, false,
                        ).then(scrollModifier).then(state.m.k),
                        state, orientation, userScrollEnabled, false, flingBehavior, state.f, false, overscrollEffect, null,
                    ),
                    state.o, function, composerImpl, 0,
                )
            } else {
                composerImpl.O()
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = e_2(
                    modifier, state, layoutConfig, contentPadding, flingBehavior, userScrollEnabled, overscrollEffect,
                    arrangement, alignment, content, changed, changed1,
                )
            }
        }

        /**
         * For each entry in transitionsInProgress, calls W.b_2.d with the entry's h and an a0_2
         * holding the entry and the shared list. The list itself is not changed directly here.
         */
        @JvmStatic
        fun PopulateVisibleList(entries: g0.p<*>, transitionsInProgress: List<*>, composer: Composer?, changed: Int) {
            val composerImpl = composer as o_2
            composerImpl.W(1537894851)
            for (item in transitionsInProgress) {
                val entry = item as L3.l
                W.b_2.d(entry.h, a0_2(9, entry, entries), composerImpl)
            }
            val scope = composerImpl.s() ?: return
            scope.d = Af.j_2(entries, transitionsInProgress, changed, 19)
        }

        /**
         * Draws title through S2_2.b in the title color from ColorsLocal. The text is bidi-wrapped
         * by BidiText, and the style carries a direction argument that follows the layout
         * direction.
         */
        @JvmStatic
        fun TitleText(
            title: String,
            fontSize: Long,
            style: S0.K_2?,
            fontWeight: s_2?,
            modifier: Modifier,
            overflow: Int,
            maxLines: Int,
            composer: Composer?,
            changed: Int,
            defaults: Int,
        ) {
            var size = fontSize
            var textOverflow = overflow
            var lines = maxLines
            val composerImpl = composer as o_2
            composerImpl.W(-390672305)
            // The fontSize, style and fontWeight slots are never checked; 0xcb0 is OR'd into their
            // bits unconditionally.
            var dirty = changed or (if (composerImpl.g(title)) 4 else 2) or 0xcb0
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composerImpl.g(modifier)) 16384 else 8192)
            }
            val overflowDefault = defaults and 0x20
            // A defaulted overflow or maxLines is marked with 0x30000 or 0x180000 without checking
            // the argument.
            if (overflowDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composerImpl.e(textOverflow)) 131072 else 65536)
            }
            val maxLinesDefault = defaults and 0x40
            if (maxLinesDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composerImpl.e(lines)) 1048576 else 524288)
            }
            val textStyle: S0.K_2?
            val weight: s_2?
            if ((0x2db6db and dirty) == 599186 && composerImpl.y()) {
                composerImpl.O()
                textStyle = style
                weight = fontWeight
            } else {
                composerImpl.Q()
                val defaultsDirty: Int
                // With changed bit 1 set and x() returning false, the caller's style and weight
                // are kept.
                if ((changed and 1) != 0 && !composerImpl.x()) {
                    composerImpl.O()
                    defaultsDirty = dirty and 0x380.inv()
                    textStyle = style
                    weight = fontWeight
                } else {
                    // In this branch fontSize, style and fontWeight are always replaced, by
                    // nh.g_2.A(18), the i style of the U2_2.b local and s_2.j, whatever was
                    // passed. Overflow becomes 3 and maxLines 1 only when their default bits are
                    // set.
                    size = nh.g_2.A(18)
                    textStyle = (composerImpl.k(U2_2.b) as T2_2).i
                    defaultsDirty = dirty and 0x380.inv()
                    weight = s_2.j
                    textOverflow = if (overflowDefault != 0) 3 else textOverflow
                    if (maxLinesDefault != 0) {
                        lines = 1
                    }
                }
                composerImpl.r()
                val layoutDirectionLocal: V0_2 = y0_2.n
                val layoutDirection = composerImpl.k(layoutDirectionLocal) as f1.m_2
                @Suppress("UNUSED_VARIABLE")
                val bidiInstance = BidiText.instance
                composerImpl.U(-531298487)
                val currentDirection = composerImpl.k(layoutDirectionLocal) as f1.m_2
                composerImpl.U(1303564923)
                // The wrapped text is recomputed when title or the current direction changes. For
                // example, a title shown under Rtl is wrapped with true, and switching to Ltr
                // rewraps it with false.
                val textChanged =
                    ((((defaultsDirty and 0xe) xor 6) > 4 && composerImpl.g(title)) || (defaultsDirty and 6) == 4) or
                        composerImpl.g(currentDirection)
                var cachedText = composerImpl.I()
                if (textChanged || cachedText === W.k_2.a) {
                    cachedText = BidiText.wrap(title, currentDirection == f1.m_2.Rtl)
                    composerImpl.f0(cachedText)
                }
                val displayText = cachedText as String
                composerImpl.q(false)
                composerImpl.q(false)
                // Text direction follows the layout direction.
                val directedStyle = S0.K_2.a(
                    textStyle, 0L, 0L, null, null, 0L, null, 0, if (layoutDirection == f1.m_2.Rtl) 5 else 4, 0L, null,
                    null, 16711679,
                )
                composerImpl.U(-1647318738)
                val colors = composerImpl.k(ColorsLocal.local) as AppColors
                composerImpl.q(false)
                val color = colors.titleColor()
                // Shifting by 9 moves modifier's slot from 0xe000 to 0x70 and maxLines from
                // 0x380000 to 0x1c00. The shift by 12 moves overflow from 0x70000 to 0x70.
                val shiftedDirty = defaultsDirty shr 9
                S2_2.b(
                    displayText, modifier, color, size, weight, 0L, null, 0L, textOverflow, false, lines, 0, null,
                    directedStyle, composerImpl,
                    (shiftedDirty and 0x70) or 0x30c00,
                    ((defaultsDirty shr 12) and 0x70) or (shiftedDirty and 0x1c00),
                    55248,
                )
            }
            // The scope object receives the possibly replaced size, style, weight, overflow and
            // lines, not necessarily the original arguments.
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = G_2(title, size, textStyle, weight, modifier, textOverflow, lines, changed, defaults)
            }
        }

        /**
         * Works like ConfirmDialog, but it checks all four parameters, uses j1.m_2(false, true,
         * 5), and builds content from onConfirm and onClose. When hidden it registers l0_2 with 2
         * and returns; otherwise it registers l0_2 with 3 at the end.
         */
        @JvmStatic
        fun ChoiceDialog(
            show: Boolean,
            onDismiss: wd.a_2,
            onClose: wd.a_2,
            onConfirm: wd.a_2,
            composer: Composer?,
            changed: Int,
        ) {
            val composerImpl = composer as o_2
            composerImpl.W(-375869456)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.h(show)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.i(onDismiss)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.i(onClose)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.i(onConfirm)) 2048 else 1024)
            }
            if ((dirty and 0x16db) == 1170 && composerImpl.y()) {
                composerImpl.O()
            } else {
                if (!show) {
                    val scope = composerImpl.s()
                    if (scope != null) {
                        scope.d = l0_2(show, onDismiss, onClose, onConfirm, changed, 2)
                        return
                    }
                    return
                }
                // The flags pass onDismiss's slot, shifted from 0x70 down to 0xe, together with
                // the fixed bits 0x1b0.
                yd.a_2.b(
                    onDismiss, j1.m_2(false, true, 5),
                    e0.c_2.e(-1842644807, composerImpl, f0_2(onConfirm, onClose, 5, 0.toByte())), composerImpl,
                    ((dirty shr 3) and 0xe) or 0x1b0, 0,
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = l0_2(show, onDismiss, onClose, onConfirm, changed, 3)
            }
        }

        /** Index of the first renderer of the given track type, or -1. */
        @JvmStatic
        fun rendererIndexOf(trackInfo: Ra.m_2, trackType: Int): Int {
            // Scans the first trackInfo.a values of the int array in b, and the earliest match
            // wins. With types [2, 1, 1] and trackType 1, the result is 1.
            for (index in 0 until trackInfo.a) {
                if ((trackInfo.b as IntArray)[index] == trackType) {
                    return index
                }
            }
            return -1
        }

        /**
         * Searches only the renderer chosen by rendererIndexOf, group by group and track by track,
         * and returns the first track whose a equals id. Kotlin == also lets a null id match a
         * track whose a is null. It returns null when no renderer or track matches.
         */
        @JvmStatic
        fun findTrack(trackInfo: Ra.m_2, id: String?, trackType: Int): TrackEntry? {
            val rendererIndex = rendererIndexOf(trackInfo, trackType)
            if (rendererIndex != -1) {
                @Suppress("UNCHECKED_CAST")
                val groupArrays = trackInfo.c as Array<u0_2>
                val groupCount = groupArrays[rendererIndex].a
                for (groupIndex in 0 until groupCount) {
                    val trackCount = groupArrays[rendererIndex].a(groupIndex).a
                    for (trackIndex in 0 until trackCount) {
                        if (groupArrays[rendererIndex].a(groupIndex).d[trackIndex].a == id) {
                            val group = groupArrays[rendererIndex].a(groupIndex)
                            return TrackEntry(group, trackIndex)
                        }
                    }
                }
            }
            return null
        }

        /**
         * Bitmovin and IMA configs keep their own tag and both timeouts. Progressive and default
         * configs pass 8.0 for both timeouts, and a default config is sent with the Bitmovin
         * source type.
         */
        @JvmStatic
        fun toAdItem(adBreak: AdBreak): AdItem {
            val sources = adBreak.sources.map { config ->
                when (config) {
                    is BitmovinAdSourceConfig -> {
                        val waitTimeout = config.waitTimeout
                        val tag = config.tag
                        val loadTimeout = config.loadTimeout
                        AdSource(AdSourceType.Bitmovin, tag, loadTimeout, waitTimeout)
                    }
                    is ImaAdSourceConfig -> {
                        val waitTimeout = config.waitTimeout
                        val tag = config.tag
                        val loadTimeout = config.loadTimeout
                        AdSource(AdSourceType.Ima, tag, loadTimeout, waitTimeout)
                    }
                    is ProgressiveAdSourceConfig -> AdSource(AdSourceType.Progressive, config.tag, 8.0, 8.0)
                    is DefaultAdSourceConfig -> AdSource(AdSourceType.Bitmovin, config.tag, 8.0, 8.0)
                    else -> throw NoWhenBranchMatchedException()
                }
            }.toTypedArray()
            val replaceDuration = adBreak.replaceDuration
            // A missing replaceDuration becomes 0.0, and the last AdItem argument is always false.
            val duration = replaceDuration ?: 0.0
            val position = adBreak.position
            val preloadOffset = adBreak.preloadOffset
            return AdItem(sources, position, duration, preloadOffset, false)
        }

        /** The audio renderer's track group equal to [group], if any. */
        @JvmStatic
        fun findTrackGroup(trackInfo: Ra.m_2, group: O_2?): O_2? {
            // Uses renderer type 1 and compares groups with ==. There is no break, so the last
            // equal group wins, and null is returned when none matches.
            val rendererIndex = rendererIndexOf(trackInfo, 1)
            @Suppress("UNCHECKED_CAST")
            val groups = (trackInfo.c as Array<u0_2>)[rendererIndex]
            var match: O_2? = null
            for (index in 0 until groups.a) {
                if (groups.a(index) == group) {
                    match = groups.a(index)
                }
            }
            return match
        }

        /**
         * A primary choice is compared with state.primary and a secondary one with
         * state.secondary, using equals. A null choice or any other Choice type gives false.
         */
        @JvmStatic
        fun isSelected(state: ChoiceState, choice: Choice?): Boolean {
            if (choice is PrimaryChoice) {
                return state.primary == choice
            }
            if (choice is SecondaryChoice) {
                return state.secondary == choice
            }
            return false
        }

        /** Maps the format's role flags to DASH roles. */
        @JvmStatic
        fun toMediaTrackRoles(format: androidx.media3.common.a_2): List<MediaTrackRole> {
            // Roles are added in check order, not bit order; for example 0x100000 is checked
            // before 0x800.
            val roles = ArrayList<MediaTrackRole>()
            val flags = format.f
            if ((flags and 1) != 0) {
                roles.add(MediaTrackRole("urn:mpeg:dash:role:2011", "main", null))
            }
            if ((flags and 2) != 0) {
                roles.add(MediaTrackRole("urn:mpeg:dash:role:2011", "alternate", null))
            }
            if ((flags and 4) != 0) {
                roles.add(MediaTrackRole("urn:mpeg:dash:role:2011", "supplementary", null))
            }
            if ((flags and 8) != 0) {
                roles.add(MediaTrackRole("urn:mpeg:dash:role:2011", "commentary", null))
            }
            if ((flags and 0x10) != 0) {
                roles.add(MediaTrackRole("urn:mpeg:dash:role:2011", "dub", null))
            }
            if ((flags and 0x20) != 0) {
                roles.add(MediaTrackRole("urn:mpeg:dash:role:2011", "emergency", null))
            }
            // Three flags share the caption role and two share the subtitle role, yet each role is
            // added at most once. For example, flags 0x41 give main followed by caption.
            if ((flags and 0x40) != 0 || (flags and 0x400) != 0 || (flags and 0x1000) != 0) {
                roles.add(MediaTrackRole("urn:mpeg:dash:role:2011", "caption", null))
            }
            if ((flags and 0x80) != 0 || (flags and 0x2000) != 0) {
                roles.add(MediaTrackRole("urn:mpeg:dash:role:2011", "subtitle", null))
            }
            if ((flags and 0x100) != 0) {
                roles.add(MediaTrackRole("urn:mpeg:dash:role:2011", "sign", null))
            }
            if ((flags and 0x200) != 0) {
                roles.add(MediaTrackRole("urn:mpeg:dash:role:2011", "description", null))
            }
            if ((0x100000 and flags) != 0) {
                roles.add(MediaTrackRole("urn:mpeg:dash:role:2011", "forced_subtitle", null))
            }
            if ((flags and 0x800) != 0) {
                roles.add(MediaTrackRole("urn:mpeg:dash:role:2011", "enhanced-audio-intelligibility", null))
            }
            // toList hands back a separate read-only copy of the collected roles.
            return roles.toList()
        }

        /**
         * Throws ClassCastException naming type.k() when type.h rejects value; otherwise it
         * returns without effect.
         */
        @JvmStatic
        fun checkInstance(type: Dd.d_2, value: d8.a_2?) {
            if (!type.h(value)) {
                throw ClassCastException("Value cannot be cast to " + type.k())
            }
        }

        /**
         * Passes null to the channel's o. A channel that is not a D_2 fails the cast.
         */
        @JvmStatic
        fun close(channel: L_2) {
            (channel as D_2).o(null)
        }

        /** Adds [collection] to [target], reusing it when it is already a LinkedHashSet. */
        @JvmStatic
        fun mergeCollections(target: Collection<Any?>?, collection: Collection<Any?>): Collection<Any?>? {
            // An empty collection returns target as it is, even when target is null.
            if (collection.isEmpty()) {
                return target
            }
            // A null target returns collection itself, not a copy. If it is a LinkedHashSet, a
            // later merge into this result changes the caller's collection.
            if (target == null) {
                return collection
            }
            // A LinkedHashSet target is changed in place; any other target is copied first.
            // Duplicates are dropped and first-seen order is kept, so [1, 2, 2] merged with [2, 3]
            // gives {1, 2, 3}.
            if (target is LinkedHashSet<*>) {
                @Suppress("UNCHECKED_CAST")
                (target as LinkedHashSet<Any?>).addAll(collection)
                return target
            }
            val merged = LinkedHashSet<Any?>(target)
            merged.addAll(collection)
            return merged
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun getActivityResult(bundle: Bundle?, key: String?): Any? {
            // From API 34 the lookup goes to B1.c_2.b. Older versions use the untyped
            // getParcelable, where bundle!! throws for a null bundle. Anything that is not an
            // ActivityResult, including a missing key, gives null.
            if (Build.VERSION.SDK_INT >= 34) {
                return B1.c_2.b(bundle, key)
            }
            val type = ActivityResult::class.java
            val parcelable = bundle!!.getParcelable<Parcelable>(key)
            if (type.isInstance(parcelable)) {
                return parcelable
            }
            return null
        }

        /** Drag position packed as x in the high and y in the low 32 bits. */
        @JvmStatic
        fun dragPosition(event: T3.b_2): Long {
            // event.a must be a DragEvent. The packing matches packFloats(x, y): x 1f and y 2f
            // give 0x3F80000040000000.
            val dragEvent = event.a as DragEvent
            val x = dragEvent.x
            val y = dragEvent.y
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        /** The 5-bit index found at [shift] in [hash]. */
        @JvmStatic
        fun indexAtShift(hash: Int, shift: Int): Int = (hash shr shift) and 0x1f

        /**
         * Keeps items in their original order, dropping nulls and the ue.m_2.b instance, compared
         * by identity. An item of another type fails the ue.n_2 cast.
         */
        @JvmStatic
        fun filterValid(list: ArrayList<*>): Ke.g_2 {
            val result = Ke.g_2()
            for (item in list) {
                val value = item as ue.n_2?
                if (value != null && value !== ue.m_2.b) {
                    result.add(item)
                }
            }
            return result
        }

        @JvmStatic
        fun pageViewModel(
            page: Page,
            firstId: String?,
            secondId: String?,
            firstValue: Long,
            secondValue: Long,
            composer: Composer?,
        ): PageViewModel {
            val composerImpl = composer as o_2
            composerImpl.U(-1963139908)
            val owner = f2.b_2.a(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // The composition's Context must be an Activity, or this cast throws.
            val activity = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Activity
            // The factory comes from the activity's PageViewModelEntryPoint, cast to
            // ActivityComponentImpl. It is wrapped with the page, both ids and both values, and
            // the view model is requested under page.id.
            val factory = (md.j_2.g(PageViewModelEntryPoint::class.java, activity) as ActivityComponentImpl)
                .pageViewModelFactoryProvider.get() as PageViewModelFactory
            val id = page.id
            val providerFactory = PageViewModelProviderFactory(factory, page, firstId, secondId, firstValue, secondValue)
            composerImpl.V(1729797275)
            // Creation extras come from the owner when it is an androidx.lifecycle i_2; otherwise
            // e2.a_2.b is used.
            val extras: e2.b_2 = if (owner is androidx.lifecycle.i_2) owner.defaultViewModelCreationExtras else e2.a_2.b
            val viewModel = v6.a_2.N(PageViewModel::class, owner, id, providerFactory, extras, composerImpl)
            composerImpl.q(false)
            val result = viewModel as PageViewModel
            composerImpl.q(false)
            return result
        }

        @JvmStatic
        fun Modifier.applyToModifier(entries: List<*>?): Modifier =
            androidx.compose.ui.draw.a_2.c(this, Af.g_2(entries, 2))

        /** Resource id of the given attribute in the platform activity animation style, or -1. */
        @JvmStatic
        fun activityAnimationRes(context: Context, attr: Int): Int {
            // Looks up attr in the platform Animation_Activity style. A TypedArray must be
            // recycled once read, so recycle runs before the id is returned. An attribute with no
            // resource gives -1.
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = array.getResourceId(0, -1)
            array.recycle()
            return resourceId
        }

        /** The pixel size, or the lowest or highest int depending on [scale] when there is none. */
        @JvmStatic
        fun toPxOrLimit(dimension: B6.i_2?, scale: R5.f_2): Int {
            if (dimension is R5.a_2) {
                return dimension.b
            }
            // Any scale ordinal other than 0 or 1 throws NoWhenBranchMatchedException.
            return when (scale.ordinal) {
                0 -> Int.MIN_VALUE
                1 -> Int.MAX_VALUE
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
