package advertising

import kotlinx.serialization.Serializable

/** The VAST `<Creative>` an ad plays: its [id] and the ad-server [adId]. */
@Serializable
data class CreativeSurrogate(
    val id: String?,
    val adId: String? = null,
)
