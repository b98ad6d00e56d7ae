/*
 * Encoding copies the source's config and loadingState into a SourceSerializationHolder and hands
 * it to that holder's serializer.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a default source through a [SourceSerializationHolder].
 *
 * Deserialization is not implemented.
 */
object DefaultSourceSerializer : KSerializer<x9.Z_2> {

    /**
     * Shares the holder's descriptor so the declared shape matches what serialize actually writes.
     */
    override val descriptor: SerialDescriptor = SourceSerializationHolder.serializer().descriptor

    override fun deserialize(decoder: Decoder): x9.Z_2 {
        throw NotImplementedError("Deserializing DefaultSource not implemented")
    }

    override fun serialize(encoder: Encoder, value: x9.Z_2) {
        val source = SourceSerializationHolder(value.config, value.loadingState)
        encoder.encodeSerializableValue(SourceSerializationHolder.serializer(), source)
    }
}
