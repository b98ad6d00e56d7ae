/*
 * Holds the fields of a subtitle track as a serializable surrogate handled by its own serializer.
 * The companion's lazySerializers array leaves every slot empty except the one for roles, whose
 * serializer SerializerProvider creates on first use.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = SubtitleTrackSurrogateSerializer::class)
data class SubtitleTrackSurrogate(
    val lang: String?,
    val mimeType: String?,
    val isForced: Boolean,
    val url: String?,
    val label: String?,
    val id: String,
    val default: Boolean,
    val roles: List<String>,
) {
    companion object {
        /** Per-element serializers built on first use; only the roles (index 7) need one. */
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null, null, lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(15)),
        )
    }
}
