/*
 * Packs many unrelated parameterless actions into one callable class: the kind set at construction
 * picks a branch in invoke, and input and context are cast to whatever that branch needs. The
 * branches walk a hash set's slots, build serializer descriptors and name maps, write or flip
 * state holders, send events, open a file stream, format session-replay log messages and
 * unregister network callbacks. No state is shared between branches, and each call works only from
 * the three constructor values.
 */
package app.lambdas

import android.content.Context
import android.webkit.WebView

import com.amplitude.android.sessionreplay.SessionReplay
import com.amplitude.android.sessionreplay.config.ConfigManager

import io.sentry.instrumentation.file.SentryFileInputStream

import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Method

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import mobile.feature.player.brightcove.BitmovinPlayerActivity

import W.U0_2
import W.W_2
import W.u_2

/**
 * kind is fixed at construction and selects one branch of invoke, while input and context carry
 * that branch's operands. Pairing a kind with operands of other types fails with
 * ClassCastException at the first cast. Any kind outside 0 to 28 falls to the last branch.
 */
class DispatchLambda(
    val kind: Int,
    val input: Any?,
    val context: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds a kind 7 instance with owner as input and ref as context; source is accepted but not
     * stored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(owner: Zd.z_2, source: Sd.u_2, ref: Ref.ObjectRef<*>) : this(7, owner, ref)

    /**
     * Builds a kind 20 instance with the label as input and the manager as context, which is the
     * order that branch casts them in.
     */
    constructor(manager: ConfigManager, label: String) : this(20, label, manager)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val set = input as s.J_2
                val elements = set.b
                val metadata = set.a
                // metadata holds one long per group of eight slots, with one control byte per
                // slot. The scan stops at the second-to-last word, so a 4-word array visits groups
                // 0 to 2. An array of zero or one word gives a negative lastIndex, and nothing is
                // visited.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        // groups without any full slot are skipped
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // count is 8 for every group before lastIndex and 7 for the group at
                            // lastIndex. With index 1 and lastIndex 2, (1-2).inv() is 0 and shifts
                            // to 0. With index 2, (0).inv() is -1, whose unsigned shift by 31 is
                            // 1.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            for (offset in 0 until count) {
                                // A control byte below 128 marks a full slot, whose element is at
                                // index*8+offset in elements, and each such element is passed to
                                // the context's x. The shift by 8 brings the next slot's byte into
                                // the low position.
                                if ((slot and 0xffL) < 128L) {
                                    (context as u_2).x(elements[(index shl 3) + offset])
                                }
                                slot = slot shr 8
                            }
                            // A short count means the group at lastIndex was just processed, so
                            // iteration ends.
                            if (count != 8) {
                                return Unit
                            }
                        }
                        if (index == lastIndex) {
                            return Unit
                        }
                        index++
                    }
                }
                return Unit
            }

            1 -> {
                val components = (input as B3.i_2).b as Yd.a_2
                val classId = context as Wd.b_2
                // Chains two lookups: i on components.o.e with classId.a, then i on what that
                // returns.
                return components.o.e.i(classId.a).i()
            }

            2 -> {
                val state = context as W_2
                state.value = input as R4.a_2
                return Unit
            }

            // Kinds 3 and 4 make the same call on components.q. Kind 3 takes the annotations from
            // the context's annotations property, while kind 4 uses the context itself. Reading
            // owner.e's Lazy value runs its initializer on first use.
            3 -> { val annotations = (context as Md.g_2).annotations
                val owner = input as B3.i_2
                val components = owner.b as Yd.a_2
                val value = (owner.e as Lazy<*>).value as Vd.v_2
                return components.q.b(
                    value,
                    annotations
                )
            }
            4 -> { val owner = input as B3.i_2
                val annotations = context as Nd.h_2
                val components = owner.b as Yd.a_2
                val value = (owner.e as Lazy<*>).value as Vd.v_2
                return components.q.b(
                    value,
                    annotations
                )
            }
            5 -> {
                return Zd.q_2(
                    (input as Yd.d_2).a,
                    context as Sd.y_2
                )
            }
            6 -> {
                ((input as B3.i_2).b as Yd.a_2).b
                (context as Zd.v_2).o.f
                // the lookup yields nothing
                return null
            }
            7 -> {
                ((input as Zd.z_2).b.b as Yd.a_2).h
                (context as Ref.ObjectRef<*>).element as Md.L_2
                // the lookup yields nothing
                return null
            }
            8 -> {
                // Once the referenced flag is true, every call throws before any file is opened.
                if ((input as Ref.BooleanRef).element) {
                    throw IllegalStateException("Already disposed")
                }
                val file = context as File
                // Each call opens a new FileInputStream, wraps it with Sentry's file-stream
                // factory and hands it to Oc.c_2 with Lc.b_2.a. A missing file makes the
                // FileInputStream constructor throw FileNotFoundException.
                return Oc.c_2(
                    SentryFileInputStream.Factory.create(FileInputStream(file), file),
                    Lc.b_2.a
                )
            }

            9 -> {
                (input as cg.n_2).invoke(
                    V4.h_2(context as String)
                )
                return Unit
            }

            // The input block runs first, and the context is notified with a new V4.e_2 only if
            // the block returns normally.
            10 -> {
                (input as () -> Any?).invoke()
                (context as cg.n_2).invoke(
                    V4.e_2()
                )
                return Unit
            }

            // Kinds 11 and 14 both call Yg.a_2.x with the input string, a fixed hf value, an empty
            // hf.g_2 array and an element-building callback made from the context. They differ
            // only in the hf value and the callback's type.
            11 -> { val elementsBuilder = ff.f_2(context as ff.g_2, 1)
                return Yg.a_2.x(
                    input as String,
                    hf.c_2.c,
                    emptyArray<hf.g_2>(),
                    elementsBuilder
                )
            }
            12 -> {
                // The input's a field is called as a one-argument function on the context, and its
                // result, cast to ff.b_2, is wrapped in jf.k_2.
                val factory = (input as jf.q_2).a as (Any?) -> Any?
                val serializer = factory.invoke(context as Dd.d_2) as ff.b_2
                return jf.k_2(serializer)
            }

            13 -> {
                val holder = input as jf.A_2
                var descriptor: jf.e0_2? = holder.c as jf.z_2?
                if (descriptor == null) {
                    val values = holder.b as Array<Enum<*>>
                    val created = jf.z_2(context as String, values.size)
                    for (value in values) {
                        created.j(value.name, false)
                    }
                    descriptor = created
                }
                return descriptor
            }

            14 -> {
                val elementsBuilder = g5.y1_2(context as jf.A_2, 6)
                return Yg.a_2.x(
                    input as String,
                    hf.k_2.e,
                    emptyArray<hf.g_2>(),
                    elementsBuilder
                )
            }

            15 -> { val state = input as W_2
                // Flips the stored Boolean, then sets the context's d to true; a value that is not
                // a Boolean fails the cast.
                state.value = !(state.value as Boolean)
                (context as k1.o_2).d = true
                return Unit
            }

            16 -> { val list = input as ArrayList<*>
                val node = context as F0.x_2
                var composition: Y.e_2? = null
                try {
                    // When the lazily read method is null, when the call returns something other
                    // than Y.e_2, or when any Throwable is raised, composition stays null. Because
                    // of the WeakReference, the returned F_2 does not keep the composition
                    // reachable.
                    val method = l6.r_2.f.value as Method?
                    val result = if (method != null) method.invoke(node) else null
                    if (result is Y.e_2) {
                        composition = result
                    }
                } catch (e: Throwable) {
                    // reflection failures leave the reference empty
                }
                return app.session.logging.F_2(
                    list,
                    WeakReference(composition)
                )
            }

            17 -> {
                val gson = (input as SessionReplay).gson
                // Serializes the context object with the session replay's Gson instance to build
                // the log text.
                return "Created meta event ${gson.toJson(context as l6.V_2)}"
            }

            18 -> {
                // The list size gives the event count and the context's c gives the byte total;
                // for example, 3 and 1024 give "Uploaded 3 rrweb events, 1024 bytes uploaded."
                return "Uploaded ${
                    (input as ArrayList<*>).size
                } rrweb events, ${(context as app.session.logging.I0_2).c} bytes uploaded."
            }

            19 -> {
                // WebView.url may be null, and it then prints as null in the message.
                val url = (input as WebView).url
                val script = context as String
                return "[WebView] Injected rrweb script into ${url}: ${script}"

            }
            20 -> {
                val label = input as String
                val manager = context as ConfigManager
                // trimIndent removes the common indentation of the block. The sampling and privacy
                // configs are nullable, so their fields print as null when those configs are
                // absent.
                return """
                -------------------------------------------
                ${label}
                  configSource: ${manager.configSource}
                  apiKey: ${manager.apiKey}
                  optOut: ${manager.optOut}
                  enableRemoteConfig: ${manager.enableRemoteConfig}
                  captureEnabled: ${manager.sessionReplayConfig.samplingConfig?.captureEnabled}
                  sampleRate: ${manager.sessionReplayConfig.samplingConfig?.sampleRate}
                  maskLevel: ${manager.sessionReplayConfig.privacyConfig?.maskLevel}
                -------------------------------------------
            """.trimIndent()
            }
            21 -> {
                val map: MutableMap<String, Int> = LinkedHashMap()
                val json = context as kf.d_2
                val descriptor = input as hf.g_2
                lf.p.n(descriptor, json)
                val count = descriptor.d()
                for (index in 0 until count) {
                    // singleOrNull gives null when an element has zero kf.w_2 annotations or more
                    // than one, so such elements add no names.
                    val jsonNames = descriptor.f(index).filterIsInstance<kf.w_2>().singleOrNull()
                    val names = jsonNames?.names() ?: continue
                    for (name in names) {
                        val entity = if (descriptor.kind == hf.j_2.b) "enum value" else "property"
                        // A name already in the map throws ff.m_2, even when both uses come from
                        // one element. For example, names a and b on element 0 and b on element 1
                        // fail on b, citing elements 0 and 1.
                        if (map.containsKey(name)) throw ff.m_2(
                            "The suggested name '" + name + "' for " + entity + " " + descriptor.e(index) + " is already one of the names for " + entity + " " + descriptor.e(
                                (map.getValue(name) as Number).toInt()
                            ) + " in " + descriptor
                        )
                        // The map is a LinkedHashMap, so names keep the order of elements and of
                        // each element's name list.
                        map[name] = index
                    }
                }
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            22 -> {
                val holder = input as m0.d_2
                holder.d.invoke(context as m0.e_2)
                return Unit
            }
            23 -> {
                // Calls A on the context and stores its result in the ObjectRef, where the caller
                // reads it after invoke returns.
                val node = (context as n0.t_2).A()
                (input as Ref.ObjectRef<Any?>).element = node
                return Unit
            }
            24 -> { val onEvent = input as o5.o0_2
                val state = context as U0_2
                onEvent.invoke(
                    o5.i0_2(!(state.value as Boolean))
                )
                return Unit
            }
            25 -> {
                (input as o5.o0_2).invoke(
                    o5.k0_2()
                )
                (context as BitmovinPlayerActivity).finish()
                return Unit
            }
            26 -> {
                val state: U0_2 = input as W_2
                // Reads A and B from the state's o4.f_2 value and appends the context string; for
                // example, A 2, B 5 and "min" give "2 / 5 min".
                return "${(state.value as o4.f_2).A} / ${(state.value as o4.f_2).B} ${context as String}"
            }
            27 -> {
                val onEvent = (input as Ha.A0_2).d as o5.o0_2
                val androidContext = context as Context
                onEvent
                    .invoke(
                        o5.d0_2(androidContext)
                    )
                return Unit
            }
            28 -> {
                with((input as s4.f_2)){
                    // Kind 28 and the fallback both unregister the context callback from the
                    // input's a field and differ only in the input's type.
                    a.unregisterNetworkCallback(context as s4.a_2)
                }
                return Unit
            }
            else -> {
                with((input as s4.k_2)){
                    this.a.unregisterNetworkCallback(context as s4.a_2)
                }
                return Unit
            }
        }
    }

}
