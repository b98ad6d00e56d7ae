/*
 * Wraps an initial value in a fresh observable MutableValueState holder.
 */
package state

object RequestFactory {
    fun create(initial: Any?): MutableValueState = MutableValueState(initial)
}
