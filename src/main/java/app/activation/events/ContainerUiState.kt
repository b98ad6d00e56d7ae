package app.activation.events

/**
 * What a container list shows around its containers: whether its padding follows the system bars
 * ([applyInsets]), whether loading failed ([hasError]) and whether there is nothing to show
 * ([noContent]).
 */
data class ContainerUiState(
    @JvmField val applyInsets: Boolean = true,
    @JvmField val hasError: Boolean = false,
    @JvmField val noContent: Boolean = false,
)
