/*
 * Converts a video playback quality change event to and from a two-element structure,
 * sourceQuality then targetQuality. Each is typed M7.a_2 and handled by ContextualSerializer, so
 * the serializers module in use must supply a serializer for that type. Either quality may be
 * null. deserialize loops over the indices the format returns and marks each element in a bit
 * mask. It refuses input in which either key is absent, even though both values may be null.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object VideoPlaybackQualityChangedSerializer : KSerializer<PlayerEvent.VideoPlaybackQualityChanged> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VideoPlaybackQualityChanged", null, 2).apply {
            addElement("sourceQuality", false)
            addElement("targetQuality", false)
        }

    override fun serialize(
        encoder: Encoder,
        value: PlayerEvent.VideoPlaybackQualityChanged
    ) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // encodeNullableSerializableElement writes the null itself for a null quality and calls
        // the contextual serializer only for a real value.
        output.encodeNullableSerializableElement(serialDesc, 0, ContextualSerializer(M7.a_2::class, null, arrayOf()), value.sourceQuality)
        output.encodeNullableSerializableElement(serialDesc, 1, ContextualSerializer(M7.a_2::class, null, arrayOf()), value.targetQuality)
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.VideoPlaybackQualityChanged {
        val serialDesc = descriptor
        val composite = decoder.beginStructure(serialDesc)
        var shouldDecode = true
        var sourceQuality: M7.a_2? = null
        var targetQuality: M7.a_2? = null
        var localBitMask = 0
        while (shouldDecode) {
            when (val index = composite.decodeElementIndex(serialDesc)) {
                -1 -> shouldDecode = false
                0 -> {
                    sourceQuality = composite.decodeNullableSerializableElement(
                        serialDesc, 0, ContextualSerializer(M7.a_2::class, null, arrayOf()), sourceQuality
                    )
                    // The bit is set whether or not the decoded value is null.
                    localBitMask = localBitMask or 1
                }
                1 -> {
                    targetQuality = composite.decodeNullableSerializableElement(
                        serialDesc, 1, ContextualSerializer(M7.a_2::class, null, arrayOf()), targetQuality
                    )
                    localBitMask = localBitMask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDesc)
        // Example: both keys present, even as nulls, give mask 3 and pass; only targetQuality
        // gives mask 2 and reports sourceQuality missing.
        if (3 != (localBitMask and 3)) {
            throwMissingFieldException(localBitMask, 3, serialDesc)
        }
        return PlayerEvent.VideoPlaybackQualityChanged(sourceQuality, targetQuality)
    }
}
