/*
 * Converts ClearKeyConfigEntry to and from a structure with a required string key at index 0 and
 * an optional nullable string kid at index 1; kid maps to the keyId property. Encoding leaves kid
 * out when keyId is null, unless the format asks for defaults. Decoding accepts the elements in
 * any order, tracks them in a bit mask and requires only key.
 */
package app.serializers

import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object ClearKeyConfigEntrySerializer : KSerializer<ClearKeyConfigEntry> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.drm.ClearKeyConfigEntry"
    ) {
        element("key", serialDescriptor<String>())
        element<String>("kid", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: ClearKeyConfigEntry): Unit = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.key)
        // A null keyId counts as the default. With a format that does not encode defaults, an
        // entry is written with only key; when defaults are encoded, kid is written as an explicit
        // null.
        if (shouldEncodeElementDefault(descriptor, 1) || value.keyId != null) {
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.keyId)
        }
    }

    override fun deserialize(decoder: Decoder): ClearKeyConfigEntry = decoder.decodeStructure(descriptor) {
        // lateinit lets key stay unassigned until it is read. The mask check below throws a
        // missing-field error before the constructor could read an unassigned key and fail with
        // UninitializedPropertyAccessException instead.
        lateinit var key: String
        var keyId: String? = null
        var bitMask = 0

        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop

                0 -> {
                    key = decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 0b01
                }

                1 -> {
                    keyId = decodeNullableSerializableElement(descriptor, 1, String.serializer(), keyId)
                    bitMask = bitMask or 0b10
                }

                else -> throw SerializationException("Unexpected index: $index")
            }
        }
        // Only bit 0b01 is required. Input {"key":"k"} gives mask 0b01 and passes, and keyId stays
        // null.
        if (bitMask and 0b01 != 0b01) {
            throwMissingFieldException(bitMask, 0b01, descriptor)
        }

        ClearKeyConfigEntry(key = key, keyId = keyId)
    }
}
