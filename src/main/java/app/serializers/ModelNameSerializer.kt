/*
 * Serializes a device model name as a structure holding one required string element, name.
 * Encoding writes the string at index 0. Decoding loops over the reported indices, records index 0
 * in a bitmask and rejects any other index as unknown. After closing the structure it throws a
 * missing-field exception if name never arrived; otherwise it wraps the name in a ModelName.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.DeviceDescription
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object ModelNameSerializer : KSerializer<DeviceDescription.ModelName> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.DeviceDescription.ModelName", null, 1).apply {
            addElement("name", false)
        }

    override fun deserialize(decoder: Decoder): DeviceDescription.ModelName {
        val descriptor = ModelNameSerializer.descriptor
        val structDecoder = decoder.beginStructure(descriptor)
        var bitMask = 0
        var name: String? = null

        loop@ while (true) {
            val index = structDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    // A repeated name element overwrites the earlier value and just sets the same
                    // bit again.
                    name = structDecoder.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structDecoder.endStructure(descriptor)
        // For example, input without name leaves the mask at 0, so 1 and 0 is 0, not 1, and the
        // exception reports the absent element using its name from the descriptor.
        if (1 != (1 and bitMask)) {
            throwMissingFieldException(bitMask, 1, descriptor)
        }
        return DeviceDescription.ModelName(name!!)
    }

    override fun serialize(encoder: Encoder, value: DeviceDescription.ModelName) {
        val descriptor = ModelNameSerializer.descriptor
    val structEncoder = encoder.beginStructure(descriptor)
        structEncoder.encodeStringElement(descriptor, 0, value.name)
        structEncoder.endStructure(descriptor)
    }
}
