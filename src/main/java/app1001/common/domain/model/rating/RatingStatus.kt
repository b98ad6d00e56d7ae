package app1001.common.domain.model.rating

import kotlinx.serialization.Serializable

/** The user's verdict on an asset. */
@Serializable
enum class RatingStatus { LIKE, DISLIKE, NONE }
