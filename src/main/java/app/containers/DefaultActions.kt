package app.containers

/** Defaults of the container list's optional callbacks. */
object DefaultActions {
    /** The retry of a list given none: nothing happens. */
    @JvmField
    val onRetry: () -> Unit = {}
}
