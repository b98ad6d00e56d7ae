package auth.tvflow

import analytics2.EventBuilder

/**
 * Fills an analytics event of the "link a TV" screen; [kind] 1 is "polling stopped". It carries
 * the flow id.
 */
class TvFlowTrackingEvent(private val viewModel: TvFlowViewModel, private val kind: Int) : (EventBuilder) -> Unit {
    override fun invoke(builder: EventBuilder) {
        builder.name = when (kind) {
            1 -> "tv_link_polling_stopped"
            else -> "tv_link_event"
        }
        builder.addProperty("flow_id", viewModel.uiState.value.id)
    }
}
