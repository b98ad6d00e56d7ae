/*
 * Performs one fixed operation on a nullable MutableState when called with no arguments, and kind
 * chooses the operation. It can write false or true, flip a Boolean, return the value, call or
 * wrap a stored lambda, or read fields of a PlayerState.
 */
package app.more

import androidx.compose.runtime.MutableState
import app.main.ui.PlayerState
import holders.LambdaHolder
import wrappers.LambdaWrapper

class FlagStateAction(
    val state: MutableState<Any?>?,
    val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every kind except 12 dereferences state with !!, so a null state throws; kind 12 returns
        // null instead. The writing kinds return Unit.
        return when (kind) {
            0 -> { state!!.value = false; Unit }
            // Kinds 1 and 2 wrap the stored lambda without calling it. Kind 5 calls the stored
            // no-argument lambda and returns its result.
            1 -> LambdaWrapper(state!!.value as (Any?) -> Any?)
            2 -> LambdaHolder(state!!.value as (Any?) -> Any?)
            3 -> { state!!.value = false; Unit }
            4 -> { state!!.value = true; Unit }
            5 -> (state!!.value as () -> Any?).invoke()
            6 -> { state!!.value = true; Unit }
            7 -> { state!!.value = false; Unit }
            8 -> { state!!.value = false; Unit }
            9 -> { state!!.value = false; Unit }
            10 -> { state!!.value = true; Unit }
            11 -> { state!!.value = false; Unit }
            12 -> state?.value
            13 -> state!!.value as Boolean
            14 -> {
                val flag = state!!
                // Flip example: true becomes false, and false becomes true. A value that is not a
                // Boolean throws at the cast.
                flag.value = !(flag.value as Boolean)
                Unit
            }
            15 -> { state!!.value = false; Unit }
            16 -> state!!.value
            17 -> { state!!.value = false; Unit }
            18 -> { state!!.value = false; Unit }
            19 -> { state!!.value = false; Unit }
            20 -> {
                val flag = state!!
                flag.value = !(flag.value as Boolean)
                Unit
            }
            21 -> { state!!.value = true; Unit }
            22 -> { state!!.value = false; Unit }
            23 -> { state!!.value = false; Unit }
            24 -> { state!!.value = true; Unit }
            25 -> { state!!.value = false; Unit }
            26 -> { state!!.value = false; Unit }
            // Kinds 27 and 28 and the else branch all require a PlayerState. Every kind above 28
            // or below 0 takes the else branch.
            27 -> (state!!.value as PlayerState).primaryValue
            28 -> (state!!.value as PlayerState).secondaryValue
            // Labels of the audio tracks that have one.
            else -> (state!!.value as PlayerState).audioTracks.mapNotNull { it.g }
        }
    }
}
