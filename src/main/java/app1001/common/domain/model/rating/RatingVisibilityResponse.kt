package app1001.common.domain.model.rating

import kotlinx.serialization.Serializable

/** Whether content under an age rating may be shown to the user. */
@Serializable
data class RatingVisibilityResponse(val showContent: Boolean = true)
