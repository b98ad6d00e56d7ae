package app1001.common.domain.model

import kotlinx.serialization.Serializable

/** A genre of a media asset, as the gateway sends it. */
@Serializable
data class Genre(val name: String) : java.io.Serializable
