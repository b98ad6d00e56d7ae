package app.navigation

import androidx.compose.runtime.mutableStateOf

/**
 * Creates a mutable state holding false.
 */
object FalseStateFactory : () -> Any {

    /**
     * Returns a new state on every call, so callers never share a flag.
     */
    override fun invoke(): Any = mutableStateOf(false)
}
