/*
 * Writes ContextualModel as an empty structure and reads it back, accepting only a structure that
 * holds no elements.
 */
package model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** [ContextualModel]'s own serializer: an empty structure, as the model holds no data. */
object ContextualModelSerializer : KSerializer<ContextualModel> {
    /**
     * The descriptor declares no elements and only names the type.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("model.ContextualModel")

    override fun serialize(encoder: Encoder, value: ContextualModel) {
        encoder.encodeStructure(descriptor) {}
    }

    override fun deserialize(decoder: Decoder): ContextualModel {
        decoder.decodeStructure(descriptor) {
            // One index read is enough: an empty structure gives DECODE_DONE at once, and any
            // other index means an element the descriptor does not declare.
            val index = decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) throw SerializationException("Unexpected index: $index")
        }
        // A new instance is returned because there is no data to restore.
        return ContextualModel()
    }
}
