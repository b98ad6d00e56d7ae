package app.datastore.internal

import java.io.FileNotFoundException
import kotlin.jvm.functions.Function2

// Runs the storage's suspending call; a missing storage file is logged instead of thrown.
class EventStorageFileCoroutine(val owner: I6.f_2, completion: md.e_2) : od.i_2(2, completion), Function2<Se.H_2, md.e_2, Any?> {

    var label = 0
    override fun create(value: Any?, completion: md.e_2): md.e_2 {
        val eventStorageFileCoroutine = EventStorageFileCoroutine(owner,completion)
        return eventStorageFileCoroutine
    }

    override fun invoke(p1: Se.H_2, p2: md.e_2): Any? {
        return (create(p1,p2) as EventStorageFileCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = nd.a_2.COROUTINE_SUSPENDED
        try {
            when(label) {
                0 -> {
                    Dd.I_2.d0(result)
                    // Label 1 is set before the storage call, so resumption returns Unit instead
                    // of repeating the call.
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
            // A FileNotFoundException with a null message logs nothing and returns null, not Unit.
            return e.message?.let {
                owner.a.h().c("Event storage file not found: $it")
                Unit
            }
        }
        return Unit
    }
}
