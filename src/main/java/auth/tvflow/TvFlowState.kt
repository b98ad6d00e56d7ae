package auth.tvflow

import tvlink.TvLinkError

/**
 * State of the "link a TV" screen: the TV's link flow, the code the user typed, and how the link
 * stands. The screen's effects (Java) read [flowId], [isLoading] and [isDone] as fields.
 */
data class TvFlowState(
    /** The TV's link flow (its QR session). */
    val id: String,
    /** The code the user typed, as shown on the TV. */
    val code: String,
    /** The QR URL the TV shows. */
    val qrUrl: String,
    /** The name of the TV being linked, once known. */
    val deviceName: String,
    /** Seconds between two status polls. */
    val pollIntervalSeconds: Int,
    val error: TvLinkError?,
    val isSubmitting: Boolean,
    val isLinked: Boolean,
    /** Message of the last failure, for the error dialog. */
    val errorMessage: String,
    /** The user must sign in before the code can be sent. */
    val loginRequired: Boolean,
    val isPolling: Boolean,
    val isExpired: Boolean,
) {
    @JvmField
    val flowId: String = id

    @JvmField
    val isLoading: Boolean = isSubmitting

    @JvmField
    val isDone: Boolean = isLinked
}

/** The view model's name for the screen state. */
typealias UiState = TvFlowState
