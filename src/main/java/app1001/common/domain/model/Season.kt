package app1001.common.domain.model

/** A season of a show. An empty [id] means the season is known only by its [containerId]. */
data class Season(
    val episodes: List<Episode> = emptyList(),
    val seasonNumber: Int = 0,
    val id: String = "",
    val showId: String = "",
    val title: String = "",
    val containerId: String = "",
    /** The season's first episodes not yet watched, when they have been looked up. */
    val next: List<Episode> = emptyList(),
) : java.io.Serializable
