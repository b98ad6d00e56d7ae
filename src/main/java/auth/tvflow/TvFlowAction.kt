package auth.tvflow

/** What the user (or a deep link) does on the "link a TV" screen (open, so the view model handles the ones it knows). */
interface TvFlowAction

/** Send the code shown on the TV (from the keyboard or a scanned QR link). */
class SubmitFlowId(val code: String) : TvFlowAction

/** The user came back from signing in. */
data object ProfileNavAction : TvFlowAction

/** Check the flow's status again after a failure. */
data object RetryAction : TvFlowAction

/** The linked (or abandoned) flow is closed: start over with an empty code. */
data object FlowDismissed : TvFlowAction

/** The error dialog was closed. */
data object ErrorDismissAction : TvFlowAction

/** The screen left; stop polling the flow. */
data object StopPollingAction : TvFlowAction

/** The view model's name for [SubmitFlowId]. */
typealias SubmitAction = SubmitFlowId

/** The view model's name for [FlowDismissed]. */
typealias ResetAction = FlowDismissed
