package viewevent

/** What a screen reports to the main view model. */
sealed class ViewEvent {
    data object Back : ViewEvent()

    data object Refresh : ViewEvent()

    /** Sign in; afterwards go back to [assetId]'s details when [backToContentDetails]. */
    data class Login(val assetId: String, val backToContentDetails: Boolean) : ViewEvent()

    data object Logout : ViewEvent()

    /** The user confirmed the dialog on screen. */
    data object Confirm : ViewEvent()
}
