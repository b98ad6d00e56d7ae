package z0

/** Minified static facade merged by R8. */
object c_2 {
    /** Predicate over an `L9.a_2` controller state: true while the state is locked. */
    fun q(state: L9.a_2?): Boolean = state?.locked ?: false

    /**
     * Unidentified composable `(W5.a_2, Modifier)` (only use: SubscriptionLambda kind 4, a restart
     * lambda no code builds); it hands the call on to [content].
     */
    fun c(content: W5.a_2, modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
        content.a(modifier, composer, changed)

    /** `Throwable.stackTraceToString()` */
    fun W(throwable: Throwable): String = throwable.stackTraceToString()
}
