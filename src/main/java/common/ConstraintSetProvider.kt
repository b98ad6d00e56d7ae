package common

import analytics2.EventBuilder
import auth.tvflow.TvFlowViewModel

/**
 * Fills an analytics event; [kind] picks which. Kind 26 is a failed TV link: [source] is the
 * TV-link view model, [detail] the error, [reason] the reason reported.
 */
class ConstraintSetProvider(
    private val reason: String,
    private val kind: Int,
    private val source: Any?,
    private val detail: Any?,
) : (EventBuilder) -> Unit {
    override fun invoke(builder: EventBuilder) {
        when (kind) {
            26 -> {
                builder.name = "tv_link_error"
                builder.addProperty("reason", reason)
                (source as? TvFlowViewModel)?.let { builder.addProperty("flow_id", it.uiState.value.id) }
                detail?.let { builder.addProperty("error", it::class.java.simpleName) }
            }
            else -> {
                builder.name = reason
            }
        }
    }
}
