package app1001.common.domain.model

/** A season of a show. An empty [id] means the season is known only by its [containerId]. */
data class Season(
    val episodes: List<Episode> = emptyList(),
    val seasonNumber: Int = 0,
    val id: String = "",
    val showId: String = "",
    val title: String = "",
    val containerId: String = "",
) : java.io.Serializable
