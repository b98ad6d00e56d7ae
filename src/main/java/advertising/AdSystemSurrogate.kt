package advertising

import kotlinx.serialization.Serializable

/** The VAST `<AdSystem>` of an ad: the ad server's [name] and its [version]. */
@Serializable
data class AdSystemSurrogate(
    val name: String,
    val version: String? = null,
)
