package app.serializers

import kotlinx.serialization.Serializable

/** An ad item property that is only a URL. */
@Serializable(with = AdItemPropertyUrlSerializer::class)
data class AdItemPropertyUrl(val url: String)
