/*
 * Writes a C7.n_2 as the single Int held in its value property.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SourceErrorCodeSerializer : KSerializer<C7.n_2> {
    /**
     * Encoded as a bare Int taken from value.value, with no structure or field name.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SourceErrorCode", PrimitiveKind.INT)

    /**
     * Every call throws, so this serializer works only for encoding and any decode of this type
     * fails.
     */
    override fun deserialize(decoder: Decoder): C7.n_2 =
        throw NotImplementedError("Deserialization of SourceErrorCode not implemented")

    override fun serialize(encoder: Encoder, value: C7.n_2) =
        encoder.encodeInt(value.value)
}
