package collectors

import effects.EffectStateHolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the one-off effects a view model sends to its screen ([kind] names the screen; 9 is
 * the subscriptions screen): each effect is kept in [stateHolder] for the screen to show, then
 * handed to [handler].
 */
class ItemCollector(
    val kind: Int,
    private val handler: (Any?) -> Any?,
    private val stateHolder: EffectStateHolder,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        stateHolder.value = value
        handler(value)
    }
}
