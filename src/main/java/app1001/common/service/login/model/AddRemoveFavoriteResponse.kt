package app1001.common.service.login.model

import kotlinx.serialization.Serializable

/** Answer to adding or removing a favourite: the item and whether it is now a favourite. */
@Serializable
data class AddRemoveFavoriteResponse(
    val id: String = "",
    val favorite: Boolean = false,
)
