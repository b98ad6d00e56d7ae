/*
 * Converts SourceOptionsContainer to and from a structure whose three elements, persistentPoster,
 * startOffset and startOffsetTimelineReference, are all optional and nullable. Decoding notes
 * which elements appeared in bitMask0, then builds the container with its no-argument constructor
 * and assigns each field. Encoding leaves out every null field. An absent element and a null one
 * therefore mean the same thing, and null fields come back as null after a round trip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.source.TimelineReferencePoint
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SourceOptionsContainerSerializer : GeneratedSerializer<SourceOptionsContainer> {
    /**
     * The true flags mark each element optional, so a missing one is not an error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.SourceOptionsContainer", this, 3).apply {
        addElement("persistentPoster", true)
        addElement("startOffset", true)
        addElement("startOffsetTimelineReference", true)
    }

    /**
     * Nullable child serializers in element order; startOffsetTimelineReference uses
     * TimelineReferencePointSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer().nullable, Double.serializer().nullable, TimelineReferencePointSerializer.nullable)

    override fun deserialize(decoder: Decoder): SourceOptionsContainer {
        val descriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var persistentPoster: Any? = null
        var startOffset: Any? = null
        var startOffsetTimelineReference: Any? = null
        // No required-field check follows this loop, since any element may be absent.
        var loop = true
        while (loop) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    persistentPoster = compositeDecoder.decodeNullableSerializableElement(descriptor, index, Boolean.serializer(), persistentPoster)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    startOffset = compositeDecoder.decodeNullableSerializableElement(descriptor, index, Double.serializer(), startOffset)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    // Uses the same TimelineReferencePointSerializer that serialize writes with,
                    // so both directions share one format.
                    startOffsetTimelineReference = compositeDecoder.decodeNullableSerializableElement(descriptor, index, TimelineReferencePointSerializer, startOffsetTimelineReference)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)

        // Fields are assigned after construction because the class has only var properties and a
        // no-argument constructor.
        val result = SourceOptionsContainer()

        // An absent element and an explicit null both end as null. Example: input with only
        // startOffset 5.0 gives bitMask0 = 2, so persistentPoster and the reference stay null and
        // startOffset becomes 5.0.
        if (0 == (bitMask0 and (1 shl 0))) {
            result.persistentPoster = null
        } else {
            result.persistentPoster = persistentPoster as Boolean?
        }

        if (0 == (bitMask0 and (1 shl 1))) {
            result.startOffset = null
        } else {
            result.startOffset = startOffset as Double?
        }

        if (0 == (bitMask0 and (1 shl 2))) {
            result.startOffsetTimelineReference = null
        } else {
            result.startOffsetTimelineReference = startOffsetTimelineReference as TimelineReferencePoint?
        }

        return result
    }

    override fun serialize(encoder: Encoder, value: SourceOptionsContainer) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val persistentPoster = value.persistentPoster
        // Only non-null values are written, so the output lists just the options that were set.
        // Each value still goes through the nullable element call, matching the nullable child
        // serializers.
        persistentPoster?.let {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), it)
        }
        val startOffset = value.startOffset
        startOffset?.let {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, Double.serializer(), it)
        }
        val startOffsetTimelineReference = value.startOffsetTimelineReference
        startOffsetTimelineReference?.let {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                2,
                TimelineReferencePointSerializer,
                it
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * SourceOptionsContainer is not generic, so the list is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
