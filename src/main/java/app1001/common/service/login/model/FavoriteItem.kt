package app1001.common.service.login.model

import kotlinx.serialization.Serializable

/** One entry of the user's favourites list. */
@Serializable
data class FavoriteItem(
    val id: String = "",
    val title: String = "",
    val type: String = "",
    val image: String = "",
)
