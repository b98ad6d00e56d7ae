/*
 * Converts MetadataSurrogate to and from a two-element structure, entries then startTime. Decoding
 * records each read element in a bit mask and passes it to the surrogate's secondary constructor.
 * That constructor throws a missing field exception unless both bits are set, so input lacking
 * either key fails instead of producing a default. Encoding always writes both elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object MetadataSurrogateSerializer : GeneratedSerializer<MetadataSurrogate> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.MetadataSurrogate", this, 2).apply {
            addElement("entries", isOptional = false)
            addElement("startTime", isOptional = false)
        }

    /**
     * Entries use the companion's lazy list serializer, whose items are nullable and looked up
     * contextually for Any in the serializers module.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(MetadataSurrogate.childSerializers[0]!!.value, Double.serializer())

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): MetadataSurrogate {
        val localDesc = descriptor
        val composite = decoder.beginStructure(localDesc)
        var entries: List<Any?>? = null
        var startTime = 0.0
        var reading = true
        // Bit mask of the fields that were read
        var seenFields = 0
        // entries sets bit 1 and startTime sets bit 2. For example, input with only startTime
        // leaves the mask at 2, and 3 != (2 and 3) makes the constructor throw.
        while (reading) {
            val next = composite.decodeElementIndex(localDesc)
            when (next) {
                0 -> {
                    // The current entries list is passed as the previous value, which is null
                    // unless the key was already read in this input.
                    entries = composite.decodeSerializableElement(
                        localDesc, 0,
                        MetadataSurrogate.childSerializers[0]!!.value as KSerializer<List<Any?>>, entries
                    )
                    seenFields = seenFields or 1
                }
                1 -> {
                    startTime = composite.decodeDoubleElement(localDesc, 1)
                    seenFields = seenFields or 2
                }
                CompositeDecoder.DECODE_DONE -> reading = false
                else -> throw UnknownFieldException(next)
            }
        }
        composite.endStructure(localDesc)
        return MetadataSurrogate(seenFields, entries, startTime)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: MetadataSurrogate) {
        val localDesc = descriptor
        val composite = encoder.beginStructure(localDesc)
        composite.encodeSerializableElement(
            localDesc, 0,
            MetadataSurrogate.childSerializers[0]!!.value as KSerializer<List<Any?>>, value.entries
        )
        composite.encodeDoubleElement(localDesc, 1, value.startTime)
        composite.endStructure(localDesc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
