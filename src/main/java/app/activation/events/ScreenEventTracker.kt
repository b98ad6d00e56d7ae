package app.activation.events

import analytics2.EventBuilder

/**
 * Mode is set only by the public constructors: 0 for the screen form and 1 for the event form. The
 * argument order picks the constructor.
 */
internal class ScreenEventTracker private constructor(
    private val mode: Int,
    private val viewModel: ActivationViewModel,
    // The screen name in mode 0, the event name otherwise
    private val event: String,
) : (EventBuilder) -> Unit {
    // Tracks "vpn_detected" on the given screen
    constructor(viewModel: ActivationViewModel, screen: String) : this(0, viewModel, screen)

    // Tracks the given event name
    constructor(event: String, viewModel: ActivationViewModel) : this(1, viewModel, event)

    override fun invoke(builder: EventBuilder) {
        builder.let { b ->
            when (mode) {
                0 -> {
                    b.name = "vpn_detected"
                    // The user ID is read when the event is built, not when the tracker is
                    // created.
                    b.addProperty("User_ID", viewModel.authState.value.userId)
                    b.addProperty("screen", event)
                }
                else -> {
                    b.name = event
                    b.addProperty("User_ID", viewModel.authState.value.userId)
                }
            }
        }
    }
}
