/*
 * Writes DefaultImaAdData by copying its fields into an ImaAdDataSurrogate and encoding that with
 * the surrogate's serializer. The descriptor is borrowed from the same serializer, so it describes
 * the shape that is actually written. Only encoding is supported.
 */
package app.serializers

import com.bitmovin.player.api.advertising.ima.DefaultImaAdData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DefaultImaAdDataSerializer : KSerializer<DefaultImaAdData> {
    override val descriptor: SerialDescriptor = ImaAdDataSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): DefaultImaAdData {
        throw NotImplementedError("Deserializing DefaultImaAdData not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultImaAdData) {
        // Arguments are positional, so they must follow the surrogate constructor's parameter
        // order exactly; swapping two values of the same type would still compile but would write
        // them under the wrong names.
        val surrogate = ImaAdDataSurrogate(
            value.id,
            value.position,
            value.name,
            value.label,
            value.title,
            value.creativeType,
            value.identifiers,
            value.creativeTypes,
            value.values,
            value.description,
            value.trackingType,
            value.surveyType,
            value.deliveryType,
            value.adBreakType
        )
        encoder.encodeSerializableValue(ImaAdDataSurrogate.serializer(), surrogate)
    }
}
