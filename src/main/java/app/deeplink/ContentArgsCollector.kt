/*
 * Coroutine body that makes a fresh instance through create on each invoke and runs invokeSuspend
 * once. That run reads three strings from the back stack entry's c and passes them to callback in
 * the order userId, contentId, contentType.
 */
package app.deeplink

import Dd.I_2
import L3.l
import L3.c
import Se.H_2
import composables.ComposableWrapper
import id.C_2
import app.player.ui.e_2
import nd.a_2
import od.i_2

/** Reads userId, contentId and contentType from the back stack entry and passes them to [callback]. */
@Suppress("UNCHECKED_CAST")
class ContentArgsCollector(
    @JvmField val callback: ComposableWrapper,
    @JvmField val backStackEntry: l,
    completion: e_2<in ContentArgsCollector>?,
) : i_2(2, completion), Function2<H_2, e_2<C_2>, Any?> {

    override fun create(
        value: Any?,
        completion: e_2<*>
    ): e_2<Unit> {
        return ContentArgsCollector(
            callback,
            backStackEntry,
            completion as e_2<ContentArgsCollector>
        )
    }

    override fun invoke(
        p1: H_2,
        p2: e_2<C_2>
    ): Any? {
        val collector = create(p1, p2) as ContentArgsCollector
        val unit = C_2.a
        // The result of invokeSuspend is dropped, and invoke always returns C_2.a.
        collector.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = a_2.COROUTINE_SUSPENDED
        I_2.d0(result)

        val args = HowToWatchDeepLinks.arguments
        // When c is null or a key is missing, the value becomes an empty string, so callback
        // always gets three non-null strings.
        val userId = backStackEntry.c?.getString("userId") ?: ""
        val contentId = backStackEntry.c?.getString("contentId") ?: ""
        val contentType = backStackEntry.c?.getString("contentType") ?: ""
        callback.invoke(userId, contentId, contentType)

        return C_2.a
    }
}
