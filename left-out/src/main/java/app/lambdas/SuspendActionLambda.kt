package app.lambdas

import W.T_2
import W.o0_2

/** Suspending block that runs [action] with the receiving scope and [argument]. */
class SuspendActionLambda(
    val action: o0_2,
    val argument: T_2
) : suspend (Se.H_2) -> Unit {

    /**
     * The receiving scope is passed first, followed by the argument captured at construction.
     */
    override suspend fun invoke(scope: Se.H_2) {
        action.invoke(scope, argument)
    }
}
