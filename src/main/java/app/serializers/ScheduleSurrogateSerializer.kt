/*
 * Writes a ScheduleSurrogate as one structure whose elements are the schedule's ad items in list
 * order, each encoded with AdItemSerializer.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

object ScheduleSurrogateSerializer : KSerializer<ScheduleSurrogate> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ScheduleSurrogateDescriptor")

    override fun serialize(encoder: Encoder, value: ScheduleSurrogate) {
        // Built per call because the element count follows the schedule: three items give elements
        // propName0 to propName2 at indices 0 to 2, which the encode loop below uses. An empty
        // schedule gives a structure with no elements.
        val descriptor = buildClassSerialDescriptor("ScheduleSurrogateDescriptor") {
            value.schedule.forEachIndexed { index, _ ->
                element("propName$index", AdItemSerializer.descriptor)
            }
        }
        encoder.encodeStructure(descriptor) {
            value.schedule.forEachIndexed { index, adItem ->
                encodeSerializableElement(descriptor, index, AdItemSerializer, adItem)
            }
        }
    }

    override fun deserialize(decoder: Decoder): ScheduleSurrogate {
        throw NotImplementedError("Deserializing ScheduleSurrogate not implemented")
    }
}
