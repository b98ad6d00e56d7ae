/*
 * Coroutine body that makes a fresh instance through create on each invoke, runs invokeSuspend
 * once and returns C_2.a. That run reads userId from the back stack entry's c and passes it to
 * callback.
 */
package app.deeplink

import Dd.I_2
import L3.l
import L3.c
import Se.H_2
import app.effects.SubscriptionDestinations
import id.C_2
import app.player.ui.e_2
import nd.a_2
import od.i_2

/** Reads userId from the back stack entry and passes it to [callback]. */
@Suppress("UNCHECKED_CAST")
class UserIdArgsCollector(
    @JvmField val callback: SubscriptionDestinations,
    @JvmField val backStackEntry: l,
    completion: e_2<in UserIdArgsCollector>?,
) : i_2(2, completion), Function2<H_2, e_2<C_2>, Any?> {

    override fun create(
        value: Any?,
        completion: e_2<*>
    ): e_2<Unit> {
        return UserIdArgsCollector(
            callback,
            backStackEntry,
            completion as e_2<UserIdArgsCollector>
        )
    }

    override fun invoke(
        p1: H_2,
        p2: e_2<C_2>
    ): Any? {
        // A new instance is made for each call, and create carries callback and backStackEntry
        // over from this one.
        val collector = create(p1, p2) as UserIdArgsCollector
        val unit = C_2.a
        collector.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = a_2.COROUTINE_SUSPENDED
        I_2.d0(result)

        val args = MySubscriptionDeepLinks.arguments
        // A null c or a missing key gives an empty string, so callback always receives a non-null
        // value.
        val userId = backStackEntry.c?.getString("userId") ?: ""
        callback.invoke(userId)

        return C_2.a
    }
}
