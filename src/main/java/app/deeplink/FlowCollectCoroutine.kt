/*
 * Coroutine that collects flow.items into an ItemCollector built around collector, and uses label
 * as a two-state resume point. Invoke creates a fresh instance, so each run starts at label 0.
 */
package app.deeplink

import Dd.I_2
import Se.H_2
import app.effects.ItemCollector
import flows.ItemFlow
import handlers.ItemHandler
import id.C_2
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.player.ui.e_2
import nd.a_2
import od.i_2
import sources.ItemFlowSource

/** Collects the items of [flow] into [collector]. */
@Suppress("UNCHECKED_CAST")
class FlowCollectCoroutine(
    @JvmField val flow: ItemFlowSource,
    @JvmField val collector: ItemHandler,
    completion: e_2<in FlowCollectCoroutine>?
) : i_2(2, completion), Function2<H_2, e_2<C_2>?, Any?> {

    /** Resume point: 0 before collecting, 1 once collection has been started. */
    @JvmField
    var label: Int = 0

    override fun create(
        value: Any?,
        completion: e_2<*>
    ): e_2<Unit> {
        return FlowCollectCoroutine(flow, collector, completion as e_2<FlowCollectCoroutine>?)
    }

    override fun invoke(
        scope: H_2,
        continuation: e_2<C_2>?
    ): Any? {
        return (create(scope, continuation as e_2<*>) as FlowCollectCoroutine).invokeSuspend(Result.success(C_2.a))
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        val coroutineSuspended = a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                // Any label other than 0 or 1 is rejected.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            I_2.d0(value)
        } else {
            I_2.d0(value)
            val itemFlow: ItemFlow = flow
            val itemCollector = ItemCollector(collector, 1)
            // label is set to 1 before collection starts. When the suspended collection later
            // resumes this continuation, invokeSuspend then takes the state-1 branch and finishes
            // instead of collecting again.
            label = 1
            if (suspend { itemFlow.items.collect(itemCollector) }.startCoroutineUninterceptedOrReturn(this) === coroutineSuspended) {
                // Collection suspended, so the caller gets the suspension marker and this object
                // is resumed later.
                return coroutineSuspended
            }
        }
        return C_2.a
    }
}
