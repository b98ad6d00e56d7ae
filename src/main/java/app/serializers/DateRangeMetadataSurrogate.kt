package app.serializers

import kotlinx.serialization.Serializable

/** An HLS date range as the web player takes it; times in seconds. */
@Serializable
data class DateRangeMetadataSurrogate(
    val id: String,
    val classLabel: String?,
    val start: Double,
    val end: Double?,
    val duration: Double?,
    val endOnNext: Boolean,
    val clientAttributes: Map<String, String>,
)
