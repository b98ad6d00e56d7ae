/*
 * Joins two callbacks under one kind-selected body. Kinds 0, 2 and any others run first and then
 * second on the same argument, and only kind 0 allows a null first. Kind 1 instead builds a
 * NestedSnapshot with a freshly allocated id.
 */
package app.callbacks

import functions.Callback
import id.AppUnit
import kotlin.jvm.internal.Lambda
import snapshot.NestedSnapshot
import snapshot.SnapshotIds

class ComposedAction(
    val first: Callback?,
    val second: Callback?,
    val kind: Int
) : Lambda<Any?>(1), Callback {
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { first?.invoke(p1); second!!.invoke(p1); AppUnit.INSTANCE }
        1 -> {
            val request = p1 as Iterable<Int>
            val requestId = synchronized(SnapshotIds.lock) { SnapshotIds.nextId++ }
            NestedSnapshot(requestId, request, first, second)
        }
        2 -> { first!!.invoke(p1); second!!.invoke(p1); AppUnit.INSTANCE }
        else -> { first!!.invoke(p1); second!!.invoke(p1); AppUnit.INSTANCE }
    }
}
