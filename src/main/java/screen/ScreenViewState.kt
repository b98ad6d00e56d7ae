package screen

/** A simple content screen: its title, the message it shows, and whether it is loading. */
data class ScreenViewState(
    val title: String = "",
    val message: String? = null,
    val isLoading: Boolean = false,
)
