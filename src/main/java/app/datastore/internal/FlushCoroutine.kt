/*
 * Delays once by owner.a.a.c and then sends a FLUSH message with no payload to owner.g.b, using
 * owner.j as a pending flag so that a start made while one is waiting returns at once. The flag is
 * cleared only after the message is sent.
 */
package app.datastore.internal

import I6.a
import I6.b
import I6.c
import I6.e
import I6.g
import I6.h
import I6.i
import I6.j

import kotlin.jvm.functions.Function2

// Waits for the configured interval once, then queues a flush message.
class FlushCoroutine(val owner: I6.f_2, completion: md.e_2) : od.i_2(2, completion), Function2<Se.H_2, md.e_2, Any?> {

    var label = 0
    var scope: Any? = null
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        val flushCoroutine = FlushCoroutine(owner,completion as md.e_2)
        // invokeSuspend casts scope to Se.H_2 in its first step, so create must store it before
        // the body runs; invoke does this.
        flushCoroutine.scope = value
        return flushCoroutine
    }

    override fun invoke(p1: Se.H_2, p2: md.e_2): Any? {
        return (create(p1,p2) as FlushCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = nd.a_2.COROUTINE_SUSPENDED
        when(label) {
            0 -> {
                Dd.I_2.d0(result)
                // A start is ignored, returning Unit, when Se.J_2.y on the scope is false, owner.i
                // is false, or a flush is already pending.
                if (Se.J_2.y(scope as Se.H_2) && owner.i && !owner.j) {
                    owner.j = true
                    val delayMillis = owner.a.a.c
                    label = 1
                    if (Se.J_2.n(delayMillis,this)==suspended) {
                        return suspended
                    }

                }else {
                    return Unit
                }
            }
            1 -> {
                Dd.I_2.d0(result)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

        }

        owner.g.b(
            I6.i_2(
                I6.j_2.FLUSH, null
            )
        )
        owner.j = false
        return Unit
    }
}
