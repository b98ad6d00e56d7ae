/*
 * Encodes DeviceDescription.DeviceName as a structure with one required string element, name, and
 * decodes it back.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import app.util.HashUtils
import com.bitmovin.player.api.DeviceDescription
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

internal object DeviceNameSerializer : KSerializer<DeviceDescription.DeviceName> {
    /**
     * The descriptor comes from HashUtils.createDescriptor with a single element, so index 0 is
     * the only index the decoder accepts.
     */
    override val descriptor: SerialDescriptor = HashUtils.createDescriptor(
        "com.bitmovin.player.api.DeviceDescription.DeviceName",
        null,
        1,
        "name",
        false,
    )

    override fun deserialize(decoder: Decoder): DeviceDescription.DeviceName {
        // Set to 1 once name is read; it is assigned rather than OR-ed because there is only one
        // bit.
        var input = 0
        var index: String? = null
        var complete = true
        val decodeBegin = decoder.beginStructure(descriptor)
        while (complete) {
            when (val i = decodeBegin.decodeElementIndex(descriptor)) {
                DECODE_DONE -> complete = false
                0 -> {
                    index = decodeBegin.decodeStringElement(descriptor, 0)
                    input = 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        decodeBegin.endStructure(descriptor)
        // Input without name leaves input at 0 and throws, so index!! below runs only after a
        // string was read.
        if (1 != input) throwMissingFieldException(input, 1, descriptor)
        return DeviceDescription.DeviceName(name = index!!)
    }

    override fun serialize(encoder: Encoder, value: DeviceDescription.DeviceName) {
        val encodeBegin = encoder.beginStructure(descriptor)
        encodeBegin.encodeStringElement(descriptor, 0, value.name)
        encodeBegin.endStructure(descriptor)
    }
}
