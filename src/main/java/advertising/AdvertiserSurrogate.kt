package advertising

import kotlinx.serialization.Serializable

/** The VAST `<Advertiser>` of an ad: its [name] and registry [id]. */
@Serializable
data class AdvertiserSurrogate(
    val name: String,
    val id: String? = null,
)
