@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.subscription.ui

import T.b

/** Coroutine body that suspends on the sheet state's [T.u0_2.b] call, then runs [action]. */
internal class PendingActionLambda(
    private val repository: T.u0_2,
    private val action: Function0<Unit>
) : suspend (Se.H_2) -> Unit {
    /**
     * action runs only after b() returns normally. If b() throws, action is skipped.
     */
    override suspend fun invoke(scope: Se.H_2) {
        repository.b()
        action()
    }
}
