/*
 * Encodes a metadata value by copying its entries into a list of the same size, in index order,
 * and writing that list with its startTime through MetadataSurrogate's generated serializer;
 * deserialize throws instead of decoding.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MetadataSerializer : KSerializer<N7.b_2> {
    override val descriptor: SerialDescriptor = MetadataSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: N7.b_2) {
        val entries = value.entries
        val mapped = List(entries.size) { index ->
            entries.getOrNull(index)!!
        }
        encoder.encodeSerializableValue(
            MetadataSurrogate.serializer(),
            MetadataSurrogate(mapped, value.startTime)
        )
    }

    override fun deserialize(decoder: Decoder): N7.b_2 {
        throw NotImplementedError("Deserializing Metadata not implemented")
    }
}
