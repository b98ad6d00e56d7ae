/*
 * Converts BufferMediaTypeConfig to and from a structure with one optional element,
 * forwardDuration, whose default is 50.0 in both directions. serialize may omit the element when
 * it equals that default, and deserialize starts from the same 50.0, so an omitted value comes
 * back unchanged.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object BufferMediaTypeConfigSerializer : KSerializer<BufferMediaTypeConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.buffer.BufferMediaTypeConfig",
        null,
        1,
    ).apply {
        // Marked optional, so decoders accept input that lacks this element.
        addElement("forwardDuration", true)
    }

    override fun serialize(encoder: Encoder, value: BufferMediaTypeConfig) {
        encoder.beginStructure(descriptor).apply {
            // The default forward duration is only written when defaults are encoded
            if (shouldEncodeElementDefault(descriptor, 0) || value.forwardDuration != 50.0) {
                encodeDoubleElement(descriptor, 0, value.forwardDuration)
            }
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): BufferMediaTypeConfig {
        val input = decoder.beginStructure(descriptor)
        // Must stay equal to the 50.0 checked in serialize; otherwise a default omitted on
        // encoding would decode as a different value.
        var forwardDuration = 50.0
        var loop = true

        while (loop) {
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> forwardDuration = input.decodeDoubleElement(descriptor, index)
                -1 -> loop = false
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        return BufferMediaTypeConfig(forwardDuration = forwardDuration)
    }
}
