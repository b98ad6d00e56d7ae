/*
 * Raises splashDelayPending, suspends for 5000 ms, then lowers it; if the coroutine is cancelled
 * during the delay, the final update does not run.
 */
package app.activation.events

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class LoadingDelayAction(
    private val viewModel: ActivationViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.state.update { it.copy(splashDelayPending = true) }
        delay(5000L.toDuration(DurationUnit.MILLISECONDS))
        viewModel.state.update { it.copy(splashDelayPending = false) }
    }

}
