/*
 * Writes DateRangeMetadata by copying its seven properties into a DateRangeMetadataSurrogate and
 * encoding that with the surrogate's own serializer.
 */
package app.serializers

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DateRangeMetadataSerializer : KSerializer<DateRangeMetadata> {
    /**
     * Reusing the surrogate's descriptor keeps the declared structure identical to what serialize
     * writes.
     */
    override val descriptor: SerialDescriptor =
        DateRangeMetadataSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: DateRangeMetadata) {
        // The arguments are positional, so their order must follow the surrogate constructor's
        // parameter order.
        val surrogate = DateRangeMetadataSurrogate(
            value.id,
            value.classLabel,
            value.start,
            value.end,
            value.duration,
            value.endOnNext,
            value.clientAttributes,
        )

        encoder.encodeSerializableValue(DateRangeMetadataSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): DateRangeMetadata {
        throw NotImplementedError("Deserializing DateRangeMetadata not implemented")
    }
}
