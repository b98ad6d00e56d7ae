/*
 * Runs one body chosen by caseIndex against capturedValue, casting that value to whatever type the
 * chosen body needs, so a mismatched index and value fails only when invoke runs, with a
 * ClassCastException. The index never changes after construction, and the secondary constructor
 * pins it to 24. Bodies with nothing to return yield Unit, while others return booleans, drawable
 * ids, services, lists or maps, so callers must cast the Any? result themselves. Any index outside
 * 0 to 28, including a negative one, falls to the last branch.
 */
package app.datastore.internal

import I6.f_2
import L3.J_2
import L3.r_2
import M6.v_2
import P1.F_2
import Qb.s_2
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app1001.common.domain.model.subscription.PremiumContentType
import java.io.File
import kotlin.jvm.internal.Lambda
import mobile.ui.modular.base.PagingPlaceholderKey
import tv.app1001.android.R
import y.m0_2

// Several zero-argument lambdas merged into one class; caseIndex selects the body that runs.
class SwitchFunction0(
    val capturedValue: Any?,
    val caseIndex: Int
) : Lambda<Any?>(arity = 0), wd.a_2 {

    /**
     * The parent argument is not kept; only the state is captured, and the body is always case 24.
     */
    constructor(parent: Q.B1_2, state: Q.I0_2) : this(state, 24)

    override fun invoke(): Any? {
        return when(caseIndex) {
            0 -> {
                val holder = capturedValue as f_2
                val storage = holder.e
                val config = holder.a
                val settings = config.a
                val scope = holder.f
                val dispatcher = config.f
                // The value from storage.c is read when invoke runs, not when this object is
                // built, so each call sees the current one.
                val storageState = storage.c.get()
                val storageInput = storage.a
                v_2(storage, holder, settings, scope, dispatcher, storageInput, storageState)
            }
            1 -> {
                val stateHolder = capturedValue as J.d_2
                // Flips the flag by passing its inverse to the callback: with t true, u receives
                // false.
                stateHolder.u.invoke(!stateHolder.t)
                Unit
            }
            2 -> {
                val holder = capturedValue as PremiumContentType
                // Order matters when a type matches several checks: the third-party check wins,
                // then the fixed logos in the order listed; a type matching none yields null
                // rather than a resource id.
                when {
                    holder.isThirdPartyContent() -> holder.thirdPartyContentType().getIconRes()
                    holder.isStarzplay() -> R.drawable.starzplay_logo
                    holder.isWide() -> R.drawable.wide_logo_transparent
                    holder.isOneThousandOne() -> R.drawable.logo_1001_transparent
                    holder.isAlsharqiya() -> R.drawable.logo_alsharqiya_transparent
                    holder.isLaliga() -> R.drawable.ic_laliga
                    holder.isRotana() -> R.drawable.rotana_logo
                    else -> null
                }
            }
            3 -> {
                (capturedValue as Kg.e_2).invoke()
                // Unit is returned explicitly so the result does not depend on what the invoked
                // function returns.
                Unit
            }
            4 -> capturedValue as S0.g_2
            5 -> {
                ng.a_2.c(capturedValue as x.k_2)
                Unit
            }
            6 -> {
                (capturedValue as L.Y_2).d()
            }
            7 -> {
                val unused = L.A0_2.g
                val progressEvent = capturedValue as m0_2
                L.A0_2(progressEvent, 0.0f)
            }
            8 -> {
                val timeSource = capturedValue as f1.k_2
                f1.j_2(timeSource.b())
            }
            9 -> {
                // The cast result is unused; it only asserts the type, and the new object is built
                // without it.
                capturedValue as r_2
                J_2()
            }
            10 -> {
                val jvmBuiltIns = capturedValue as Ld.j_2
                // The factory can be taken only once: it is read, run, and the field cleared, so a
                // second invoke finds null and throws AssertionError.
                val builtinsFactoryMan = jvmBuiltIns.f ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val builtInsFactory = builtinsFactoryMan.invoke() as Ld.i_2
                jvmBuiltIns.f = null
                builtInsFactory
            }
            11 -> {
                ((capturedValue as Md.M_2).b as wd.k_2).invoke(Ce.g_2.a) as ue.n_2
            }
            12 -> {
                val handlerHolder = capturedValue as N.q_2
                // The service is looked up through the context of b, which must be a View; the
                // string is the input method service name.
                val context = (handlerHolder.b as View).context
                context.getSystemService("input_method") as InputMethodManager
            }
            13 -> {
                val container = capturedValue as N.w_2
                // false is the fullEditor flag, so the connection does not act as a full text
                // editor.
                BaseInputConnection(container.a, false)
            }
            14 -> {
                md.j_2.i(Se.N0_2(null), Ac.m_2(Se.E_2.a, 0)).plus((capturedValue as Nb.e_2).a).plus(Se.G_2("ktor-okhttp-context"))
            }
            15 -> {
                val dateTimePeriod = capturedValue as Nd.j_2
                dateTimePeriod.a.i(dateTimePeriod.b).i()
            }
            16 -> {
                val holder = capturedValue as O.h_2
                // The field is cleared before w runs, so w sees it as null; the body always
                // answers true.
                holder.p_2 = null
                O.h_2.w(holder)

                true
            }
            17 -> {
                val holder = capturedValue as O.k_2
                holder.l_2 = null
                O.k_2.w(holder)

                true
            }
            18 -> {
                (capturedValue as fc.i_2 as fc.h_2).readFrom()
            }
            19 -> {
                (capturedValue as K9.d_2).invoke(d5.a_2.a)
                Unit
            }
            20 -> {
                val mutexKey = capturedValue as F_2
                // The file comes from invoking the function stored in a, so it is resolved each
                // time this case runs.
                val file = (mutexKey.a as wd.a_2).invoke() as File

               file.also {
                    val canonicalPath = it.absolutePath
                    // Registration takes the shared lock F_2.k so that two threads adding the same
                    // path cannot both pass the check.
                    synchronized(F_2.k) {
                        // Set.add returns false when the path is already in F_2.j, so a second
                        // active store for the same absolute path throws here; nothing in this
                        // body removes the path.
                        if (!F_2.j.add(canonicalPath)) {
                            throw IllegalStateException(
                                "There are multiple DataStores active for the same file: $file. You should either " +
                                        "maintain your DataStore as a singleton or confirm that there is no " +
                                        "two DataStore's active on the same file (by confirming that the scope" +
                                        " is cancelled)."
                            )
                        }
                    }
                }
            }
            21 -> {
                val derivedClassHolder = capturedValue as Pd.e_2
                val typeSubstructuredClass = (derivedClassHolder as ze.r_2)

                // When M0() or d() is null the whole case returns an empty list; otherwise each
                // item is copied, and mapNotNull drops any item for which a step below yields
                // null.
                typeSubstructuredClass.M0()?.d()?.mapNotNull { constructor ->
                    val storageManager = derivedClassHolder.f
                    // The substitutor is rebuilt for every item from N0(); if it comes back null
                    // the item is skipped.
                    val substitutor = (if (typeSubstructuredClass.M0() == null) null else Be.Y_2.d(typeSubstructuredClass.N0()))
                        ?: return@mapNotNull null
                    val innerConstructor = constructor.c_3(substitutor) ?: return@mapNotNull null
                    val annotations = (constructor as Ac.v_2).getAnnotations()
                    val constructorInput = constructor as Pd.w_2
                    val code = constructorInput.getKind()
                    val constructorSource = derivedClassHolder.getSource()
                    val copiedConstructor = Pd.S_2(storageManager, derivedClassHolder, innerConstructor, null, annotations, code, constructorSource)
                    val originalConstructorItemData = constructorInput.A()
                    val copiedValueParameters = Pd.w_2.Q0(
                        copiedConstructor, originalConstructorItemData, substitutor,
                        false, false, null
                    ) ?: return@mapNotNull null
                    
                    val returnSubtype = Be.c_2.j((innerConstructor as Pd.w_2).h_3.u0())
                    val returnSubtypeHolder = typeSubstructuredClass.i()
                    val returnType = Be.c_2.y(
                        returnSubtype,
                        returnSubtypeHolder
                    )

                    val receiverParameterItemData = constructorInput.k
                    val nothingHolder = Nd.g_2.a
                    // A receiver exists only if the original has one; its type is substituted with
                    // INVARIANT variance.
                    val syntheticConstructorReceiverParameterData = receiverParameterItemData?.let { receiver ->
                        ne.k_2.k(
                            copiedConstructor,
                            substitutor.g(receiver.getType(), Be.e0_2.INVARIANT),
                            nothingHolder
                        )
                    }
                    val originalConstructorClass = typeSubstructuredClass.M0()
                    // Context parameters get names built from ke.g_2.b plus an underscore and
                    // their position, so the first two end in _0 and _1; with no M0() the list is
                    // empty.
                    val contextVariables = originalConstructorClass?.let { type ->
                        constructorInput.k0().mapIndexed { index, param ->
                            Pd.x_2(
                                type,
                                ve.a_2(
                                    type,
                                    substitutor.g(
                                        param.getType(),
                                        Be.e0_2.INVARIANT
                                    ),
                                    (param.M0() as ve.a_2).K0()
                                ),
                                nothingHolder,
                                ke.f_2.e(ke.g_2.b + "_" + index)
                            )
                        }
                    } ?: emptyList()

                    // R0 fills in the copy with the pieces built above, marked FINAL and with the
                    // holder's g; only after this is the copy returned.
                    copiedConstructor.R0(
                        syntheticConstructorReceiverParameterData,
                        null,
                        contextVariables,
                        derivedClassHolder.j(),
                        copiedValueParameters,
                        returnType,
                        Md.y_2.FINAL,
                        derivedClassHolder.g
                    )
                    copiedConstructor
                } ?: emptyList<Any?>()
            }
            22 -> {
                val listHolder = capturedValue as Pd.U_2
                listHolder.m.value as List<*>
            }
            23 -> {
                Q.B0_2.a(capturedValue as Q.B0_2).d0(Q.A0_2.c)
            }
            24 -> {
                val holder = capturedValue as Q.I0_2
                // Nothing happens unless a is non-null; within that, the call on scope.b runs only
                // when both c and its b are present.
                if (null != holder.a) {
                    jd.t_2.B0(holder.b, Q.r_2(null, 10))
                    val scope = holder.c
                    if (scope != null) {
                        scope.b?.p(scope, null)
                    }
                }
                Unit
            }
            25 -> {
                val pagingItemsHolder = capturedValue as Q.l0_2
                (pagingItemsHolder.i as W.H0_2).value as Map<*, *>
            }
            26 -> {
                val dispatchHolder = capturedValue as Q0.a_2
                dispatchHolder.g = null
                // beginSection and endSection must pair on the same thread, and the finally block
                // keeps them paired even if a() throws; g is cleared before the dispatch runs.
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatchHolder.a()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            27 -> {
                val storeHolder = capturedValue as s_2

                storeHolder.c
            }
            28 -> {
                (capturedValue as Qf.E_2).invoke()
                Unit
            }
            else -> {
                val holder = capturedValue as F.z_2
                // Finds the last entry in l whose key is not a placeholder; no such entry,
                // including an empty list, makes the answer false.
                val page = (holder.b().l as List<*>).lastOrNull { (it as F.q_2).b !is PagingPlaceholderKey } as F.q_2?
                if (page == null) {
                    return false
                } else {
                    val indexOfPage = page.a
                    // True when that page's index is within two of o: with o at 10, an index of 8
                    // or 9 gives true and 7 gives false.
                    val lastLoadIndex = holder.b().o - 2
                    return indexOfPage >= lastLoadIndex
                }

            }

        }
    }
}
