/*
 * Encodes the ad configuration type as a DefaultAdConfigSurrogate built from its
 * replaceContentDuration. It reuses the surrogate's generated serializer and descriptor, so the
 * output has the surrogate's shape; decoding is not provided.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DefaultAdConfigSerializer : KSerializer<b9.c_2> {
    override val descriptor: SerialDescriptor = DefaultAdConfigSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: b9.c_2) {
        encoder.encodeSerializableValue(
            DefaultAdConfigSurrogate.serializer(),
            DefaultAdConfigSurrogate(value.replaceContentDuration)
        )
    }

    override fun deserialize(decoder: Decoder): b9.c_2 {
        throw NotImplementedError("Deserializing DefaultAdConfig is not implemented")
    }
}
