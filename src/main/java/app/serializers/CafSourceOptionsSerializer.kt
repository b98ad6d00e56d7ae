/*
 * Serializes CafSourceOptions as a structure of two booleans, withCredentials at index 0 and
 * manifestWithCredentials at index 1. Decoding collects the fields in any order and marks each in
 * a bitmask. It refuses to build the object unless both appeared. Encoding always writes both
 * fields in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.casting.data.caf.CafSourceOptions
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CafSourceOptionsSerializer : KSerializer<CafSourceOptions> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.casting.data.caf.CafSourceOptions", null, 2).apply {
        addElement("withCredentials", false)
        addElement("manifestWithCredentials", false)
    }

    override fun deserialize(decoder: Decoder): CafSourceOptions {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seen = 0
        // These false starting values never reach the constructor, because the required-field
        // check below throws first if either field is absent.
        var withCredentials = false
        var manifestWithCredentials = false
        loop@ while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                0 -> {
                    withCredentials = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    // Bit 0 marks withCredentials and bit 1 marks manifestWithCredentials; a
                    // duplicate key just overwrites the earlier value.
                    seen = seen or 1
                }
                1 -> {
                    manifestWithCredentials = compositeDecoder.decodeBooleanElement(descriptor, 1)
                    seen = seen or 2
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the completeness check, so the whole input is consumed
        // even when the check then fails.
        compositeDecoder.endStructure(descriptor)
        // Both fields are required
        if (3 != (seen and 3)) {
            // Example: manifestWithCredentials alone leaves seen = 2, and 2 and 3 = 2, which
            // differs from 3, so this throws naming withCredentials.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return CafSourceOptions(withCredentials, manifestWithCredentials)
    }

    override fun serialize(encoder: Encoder, value: CafSourceOptions) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.withCredentials)
            encodeBooleanElement(descriptor, 1, value.manifestWithCredentials)
        }
    }
}
