/*
 * Converts DRM data to and from a two-element structure: the raw bytes under data and the enum
 * value under type. The bytes go through the built-in ByteArraySerializer and the type goes
 * through a simple enum serializer built over DrmData.Type.values(). Decoding accepts the two
 * elements in any order and marks each in a bit mask. It rejects input that lacks either element
 * before building the DrmData.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.drm.DrmData
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object DrmDataSerializer : KSerializer<DrmData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.drm.DrmData", null, 2).apply {
            addElement("data", false)
            addElement("type", false)
        }

    override fun serialize(encoder: Encoder, value: DrmData) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        output.encodeSerializableElement(serialDesc, 0, ByteArraySerializer(), value.data)
        output.encodeSerializableElement(
            serialDesc, 1, createSimpleEnumSerializer("com.bitmovin.player.api.drm.DrmData.Type", DrmData.Type.values()), value.type
        )
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): DrmData {
        val serialDesc = descriptor
        val composite = decoder.beginStructure(serialDesc)
        var shouldDecode = true
        var data: ByteArray? = null
        var type: DrmData.Type? = null
        var localBitMask = 0
        while (shouldDecode) {
            when (val index = composite.decodeElementIndex(serialDesc)) {
                -1 -> shouldDecode = false
                0 -> {
                    // Element 0 sets bit 1; an empty byte array still counts as present.
                    data = composite.decodeSerializableElement(serialDesc, 0, ByteArraySerializer(), data)
                    localBitMask = localBitMask or 1
                }
                1 -> {
                    type = composite.decodeSerializableElement(
                        serialDesc, 1, createSimpleEnumSerializer("com.bitmovin.player.api.drm.DrmData.Type", DrmData.Type.values()), type
                    )
                    localBitMask = localBitMask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDesc)
        // Example: input holding only type gives mask 2, and 2 and 3 is 2, so the missing data is
        // reported instead of building a half-filled DrmData.
        if (3 != (localBitMask and 3)) {
            throwMissingFieldException(localBitMask, 3, serialDesc)
        }
        // Both assertions follow the mask check, which guarantees that each variable was assigned
        // by its decode branch.
        return DrmData(data!!, type!!)
    }
}
