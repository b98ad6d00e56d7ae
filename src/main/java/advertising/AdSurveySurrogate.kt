package advertising

import kotlinx.serialization.Serializable

/** The VAST `<Survey>` of an ad: the survey's [uri] and its MIME [type]. */
@Serializable
data class AdSurveySurrogate(
    val uri: String?,
    val type: String?,
)
