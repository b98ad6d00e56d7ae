package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through AudioTrackSurrogateSerializer.
 */
@Serializable(with = AudioTrackSurrogateSerializer::class)
data class AudioTrackSurrogate(
    val url: String?,
    val label: String?,
    val id: String,
    val default: Boolean,
    val lang: String?,
    val roles: List<String>,
) {
    companion object {
        /** Per-element serializers built on first use; only the roles (index 5) need one. */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(0)),
        )

        /** Builds a decoded track; [seen] has bit i set for each element i that was read. */
        operator fun invoke(
            seen: Int,
            url: String?,
            label: String?,
            id: String?,
            default: Boolean,
            lang: String?,
            roles: List<String>?,
        ): AudioTrackSurrogate {
            checkSeen(seen, 0x3F, AudioTrackSurrogateSerializer.descriptor)
            return AudioTrackSurrogate(url, label, id!!, default, lang, roles!!)
        }
    }
}
