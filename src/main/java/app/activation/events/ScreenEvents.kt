package app.activation.events

/** The content details' primary call to action (play / subscribe) was clicked. */
data object PrimaryActionEvent : ActivationEvent

/** The content details' secondary call to action (trailer / how to watch) was clicked. */
data object SecondaryActionEvent : ActivationEvent

/** A yes/no answer of a subscription screen part (for example a consent switch). */
data class BooleanFlagEvent(val value: Boolean) : ActivationEvent

/** The family mode awareness notice was seen (the TV link flow it came with is done). */
data object SafeModeSeenEvent : ActivationEvent

/** Family mode is offered and not on: the awareness prompt is to be shown. */
data object SafeModeSwitchEvent : ActivationEvent

/** An activation flow (partner or telecoms) started on screen. */
data object ActivationStarted : ActivationEvent
