/*
 * Maps DecoderConfig to an empty structure. serialize writes nothing between begin and end, and
 * deserialize accepts only an empty structure and returns a new DecoderConfig with its own
 * defaults, so no field of a configured instance survives a round trip.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.decoder.DecoderConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure

object DecoderConfigSerializer : KSerializer<DecoderConfig> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.decoder.DecoderConfig")

    override fun serialize(encoder: Encoder, value: DecoderConfig) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DecoderConfig {
        decoder.decodeStructure(descriptor) {
            // The descriptor has no elements, so any index is unknown
            val index = decodeElementIndex(descriptor)
            // Only one index is read, because valid input has no elements: DECODE_DONE closes the
            // structure, and any other result throws before an object is built.
            if (index != CompositeDecoder.DECODE_DONE) throw UnknownFieldException(index)
        }
        return DecoderConfig()
    }
}
