package app1001.common.domain.model

import kotlinx.serialization.Serializable

/** An age rating of an asset, such as "PG-13" or "+18". */
@Serializable
data class ParentalRating(val rating: String = "") : java.io.Serializable
