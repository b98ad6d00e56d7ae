package flowops

import domain.ContainerRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import showdetail.ShowDetailViewModel
import showdetail.onContainerResolved
import showdetail.onPlayed
import showdetail.onSeasonChanged

/** What a [FlowOperator] does with each value before passing it on. */
fun interface ValueAction {
    suspend fun onValue(value: Any?)
}

/** Handles the failure of a [FlowOperator]'s upstream; it may emit values in its place through [collector]. */
fun interface FailureAction {
    suspend fun onFailure(collector: FlowCollector<Any?>, error: Throwable)
}

/** Whether a [FlowOperator] collects its upstream again after [error], its [attempt]-th failure (from 0). */
fun interface RetryDecision {
    suspend fun shouldRetry(error: Throwable, attempt: Long): Boolean
}

/**
 * The flow operators of the view models (one class; [kind] picks the operator). Kind 14 runs
 * [target], a [ValueAction], on each value; the two-argument form catches the upstream's failure
 * with a [FailureAction] or retries it under a [RetryDecision]. Kinds 21 to 23 are the show
 * details screen's reactions, [target] being its view model: 21 to a change of the selected
 * season, 22 to its container being resolved, 23 to an asset being played.
 */
class FlowOperator(
    private val kind: Int,
    private val source: Flow<*>,
    private val target: Any?,
) : Flow<Any?> {

    constructor(source: Flow<*>, handler: Any?) : this(if (handler is RetryDecision) RETRY else CATCH, source, handler)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val upstream: Flow<Any?> = source
        val operated: Flow<Any?> = when (kind) {
            CATCH -> upstream.catch { error -> (target as FailureAction).onFailure(this, error) }
            RETRY -> upstream.retryWhen { error, attempt -> (target as RetryDecision).shouldRetry(error, attempt) }
            ON_EACH -> upstream.onEach { (target as ValueAction).onValue(it) }
            21 -> upstream.onEach { (target as ShowDetailViewModel).onSeasonChanged(it as app1001.common.domain.model.Season) }
            22 -> upstream.onEach { (target as ShowDetailViewModel).onContainerResolved(it as ContainerRecord) }
            23 -> upstream.onEach { (target as ShowDetailViewModel).onPlayed(it as String) }
            else -> throw IllegalArgumentException("Unknown flow operator $kind")
        }
        operated.collect(collector)
    }

    private companion object {
        const val CATCH = 0
        const val RETRY = 1
        const val ON_EACH = 14
    }
}
