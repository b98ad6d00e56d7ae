package L

import androidx.compose.runtime.State
import app.rails.RailState
import app1001.common.domain.model.cms.Container

/**
 * R8-merged lambda class of the app, one body per kind. Kind 19 is the "See all" link of a rail
 * header: a click anywhere on the link opens the rail's container through [first], the screen's
 * `(Container) -> Unit` action, with [second] the rail's state.
 */
class a0_2(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? = when (kind) {
        19 -> {
            val railState = (second as State<*>).value as RailState
            (first as (Container) -> Unit).invoke(railState.container)
        }
        else -> throw IllegalArgumentException("a0_2 has no kind $kind")
    }
}
