package homestate

/** How a home section stands: loading, or failed to load. */
data class HomeSectionState(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
)
