@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.subscription.ui

import T.b

/** Coroutine body that suspends on the sheet state's [T.u0_2.b] call. */
internal class SuspendCollectLambda(
    private val repository: T.u0_2
) : suspend (Se.H_2) -> Unit {
    /**
     * Returns only after repository.b() resumes; if b() throws, the exception reaches the caller.
     */
    override suspend fun invoke(scope: Se.H_2) {
        repository.b()
    }
}
