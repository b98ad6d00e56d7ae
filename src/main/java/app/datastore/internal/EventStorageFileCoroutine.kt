/*
 * Runs the owner's suspending call on e as a two-state coroutine, created fresh per start, and
 * turns a FileNotFoundException into a log line through owner.a.h().c instead of letting it
 * propagate.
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

import java.io.FileNotFoundException
import kotlin.jvm.functions.Function2

// Runs the storage's suspending call; a missing storage file is logged instead of thrown.
class EventStorageFileCoroutine(val owner: I6.f_2, completion: md.e_2) : od.i_2(2, completion), Function2<Se.H_2, md.e_2, Any?> {

    var label = 0
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        val eventStorageFileCoroutine = EventStorageFileCoroutine(owner,completion as md.e_2)
        return eventStorageFileCoroutine
    }

    override fun invoke(p1: Se.H_2, p2: md.e_2): Any? {
        // Each call builds a new instance with the given completion and starts it with a success
        // result of Unit.
        return (create(p1,p2) as EventStorageFileCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = nd.a_2.COROUTINE_SUSPENDED
        try {
            when(label) {
                0 -> {
                    Dd.I_2.d0(result)
                    // label is set to 1 before the call so that, if it suspends, resumption enters
                    // branch 1 and finishes with Unit.
                    label = 1
                }
                1 -> {
                    Dd.I_2.d0(result)
                    return Unit
                }
                else -> {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

            }

            if (owner.e.e(this) == suspended) {
                return suspended
            }


        }catch (e: FileNotFoundException) {
            // If the exception has no message nothing is logged and the result is null rather than
            // Unit.
            return e.message?.let {
                owner.a.h().c("Event storage file not found: $it")
                Unit
            }
        }
        return Unit
    }
}
