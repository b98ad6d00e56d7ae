package category

/** The "see all" screen of a container. */
object ViewAllDestination {
    const val route: String = "view-all/{containerId}?title={title}"
}
