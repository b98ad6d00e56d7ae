package app.serializers

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.AdUiConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/** A linear ad as the web player takes it; sizes in pixels, times in seconds. */
@Serializable(with = LinearAdSurrogateSerializer::class)
data class LinearAdSurrogate(
    val width: Int,
    val height: Int,
    val isLinear: Boolean,
    val id: String?,
    val mediaFileUrl: String?,
    val clickThroughUrl: String?,
    val data: AdData?,
    val duration: Double,
    val skippableAfter: Double?,
    val uiConfig: AdUiConfig?,
) {
    companion object {
        /** One serializer per element index, built on first use; ad data and UI config are contextual. */
        val lazySerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy { Int.serializer() },
            lazy { Int.serializer() },
            lazy { Boolean.serializer() },
            lazy { String.serializer() },
            lazy { String.serializer() },
            lazy { String.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(5)),
            lazy { Double.serializer() },
            lazy { Double.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(27)),
        )

        /** Builds a decoded ad; [seen] has bit i set for each element i that was read. */
        operator fun invoke(
            seen: Int,
            width: Int,
            height: Int,
            isLinear: Boolean,
            id: String?,
            mediaFileUrl: String?,
            clickThroughUrl: String?,
            data: AdData?,
            duration: Double,
            skippableAfter: Double?,
            uiConfig: AdUiConfig?,
        ): LinearAdSurrogate {
            checkSeen(seen, 0x3FF, LinearAdSurrogateSerializer.descriptor)
            return LinearAdSurrogate(width, height, isLinear, id, mediaFileUrl, clickThroughUrl, data, duration, skippableAfter, uiConfig)
        }
    }
}
