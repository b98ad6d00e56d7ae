/*
 * Supplies a new MutableState holding false each time it is invoked.
 */
package app.more

import androidx.compose.runtime.mutableStateOf

object InitialFalseState : () -> Any? {
    override fun invoke(): Any? = mutableStateOf(false)
}
