package app1001.common.domain.model.rating

import kotlinx.serialization.Serializable

/** Answer to a rating request: the rating record, if the gateway made one. */
@Serializable
data class RatingIdResponse(val ratingId: RatingId? = null) {
    @Serializable
    data class RatingId(val ratingId: String? = null)
}
