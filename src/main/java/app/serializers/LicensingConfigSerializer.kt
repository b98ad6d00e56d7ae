/*
 * Encodes LicensingConfig as a structure with one optional int element, delay, and treats 0 as its
 * default in both directions.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import app.util.HashUtils
import com.bitmovin.player.api.LicensingConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LicensingConfigSerializer : KSerializer<LicensingConfig> {
    override val descriptor: SerialDescriptor = HashUtils.createDescriptor(
        "com.bitmovin.player.api.LicensingConfig",
        null,
        1,
        "delay",
        true,
    )

    override fun deserialize(decoder: Decoder): LicensingConfig {
        // Bit 0 records whether delay was present in the input.
        var input = 0
        var complete = true
        var state: Int = 0
        val decodeBegin = decoder.beginStructure(descriptor)
        while (complete) {
            when (val index = decodeBegin.decodeElementIndex(descriptor)) {
                DECODE_DONE -> complete = false
                0 -> {
                    state = decodeBegin.decodeIntElement(descriptor, 0)
                    input = input or 0x1

                }
                else -> throw UnknownFieldException(index)
            }
        }
        decodeBegin.endStructure(descriptor)
        // An absent delay decodes as 0. An empty structure therefore yields delay 0, which is the
        // same value serialize leaves out.
        return LicensingConfig(delay = if ((input and 0x1) != 0) state else 0)
    }

    override fun serialize(encoder: Encoder, value: LicensingConfig) {
        val encodeBegin = encoder.beginStructure(descriptor)
        // Skips writing delay when it is 0 unless the format asks for defaults. So delay 0
        // produces an empty structure, while delay 5 writes 5.
        if (encodeBegin.shouldEncodeElementDefault(descriptor, 0) || value.delay != 0)
            encodeBegin.encodeIntElement(descriptor, 0, value.delay)
        encodeBegin.endStructure(descriptor)
    }
}
