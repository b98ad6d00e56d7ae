/*
 * Reads and writes ChapterTocFrameSurrogate as a structure of eight elements in fixed index order.
 * The children and subFrames elements use serializers taken from the lazy array
 * ChapterTocFrameSurrogate.lazySerializers() at positions 3 and 4. Decoding gathers each element
 * into a local variable, marks it in a bit mask, and hands the values and the mask to the
 * surrogate's constructor. Encoding writes all eight elements unconditionally. As a
 * GeneratedSerializer it also exposes its child serializers, which must line up with the
 * descriptor element by element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.metadata.id3.Id3Frame
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object ChapterTocFrameSurrogateSerializer : GeneratedSerializer<ChapterTocFrameSurrogate> {
    /**
     * Reading .value on the lazy entries for elements 3 and 4 forces those serializers to be
     * created when this descriptor is initialized.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.json.serializers.ChapterTocFrameSurrogate"
    ) {
        element<String>("elementId")
        element<Boolean>("isRoot")
        element<Boolean>("isOrdered")
        element("children", ChapterTocFrameSurrogate.lazySerializers()[3].value.descriptor)
        element("subFrames", ChapterTocFrameSurrogate.lazySerializers()[4].value.descriptor)
        element<Int>("subFrameCount")
        element<String>("id")
        element<String>("type")
    }

    /**
     * The surrogate has no type parameters, so there are no serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * There is one serializer per descriptor element, in the same order, and entries 3 and 4 are
     * the same lazy serializers that the descriptor and both conversion directions use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = ChapterTocFrameSurrogate.lazySerializers().run {
        arrayOf(
            String.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            get(3).value,
            get(4).value,
            Int.serializer(),
            String.serializer(),
            String.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): ChapterTocFrameSurrogate {
        // Element index i sets bit 1 shl i, from 0x01 for elementId up to 0x80 for type, so an
        // input that is complete except for type yields 0x7f.
        var bitMask0 = 0x00
        var elementId: String? = null
        var isRoot = false
        var isOrdered = false
        var children: Array<String>? = null
        var subFrames: Array<Id3Frame>? = null
        var subFrameCount = 0
        var id: String? = null
        var type: String? = null

        decoder.decodeStructure(descriptor) {
            // The lazy serializer array is read once per decode and indexed by element position.
            val serializers = ChapterTocFrameSurrogate.lazySerializers()
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> elementId = decodeStringElement(descriptor, index).also { bitMask0 = bitMask0 or 0x01 }
                    1 -> isRoot = decodeBooleanElement(descriptor, index).also { bitMask0 = bitMask0 or 0x02 }
                    2 -> isOrdered = decodeBooleanElement(descriptor, index).also { bitMask0 = bitMask0 or 0x04 }
                    // The unchecked cast relies on entry 3 of the lazy array producing an
                    // Array<String>, and the one below relies on entry 4 producing an
                    // Array<Id3Frame>.
                    3 -> children = (decodeSerializableElement(
                        descriptor, index, serializers[3].value, children
                    ) as Array<String>?)
                        .also { bitMask0 = bitMask0 or 0x08 }
                    4 -> subFrames = (decodeSerializableElement(
                        descriptor, index, serializers[4].value, subFrames
                    ) as Array<Id3Frame>?)
                        .also { bitMask0 = bitMask0 or 0x10 }
                    5 -> subFrameCount = decodeIntElement(descriptor, index).also { bitMask0 = bitMask0 or 0x20 }
                    6 -> id = decodeStringElement(descriptor, index).also { bitMask0 = bitMask0 or 0x40 }
                    7 -> type = decodeStringElement(descriptor, index).also { bitMask0 = bitMask0 or 0x80 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The constructor checks the seen mask for missing fields
        return ChapterTocFrameSurrogate(
            seen = bitMask0,
            elementId = elementId,
            isRoot = isRoot,
            isOrdered = isOrdered,
            children = children,
            subFrames = subFrames,
            subFrameCount = subFrameCount,
            id = id,
            type = type
        )
    }

    /**
     * Every element is written regardless of its value, so decoding this output sets all eight
     * bits and gives a seen mask of 0xff.
     */
    override fun serialize(encoder: Encoder, value: ChapterTocFrameSurrogate) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.elementId)
        encodeBooleanElement(descriptor, 1, value.isRoot)
        encodeBooleanElement(descriptor, 2, value.isOrdered)
        val serializers = ChapterTocFrameSurrogate.lazySerializers()
        encodeSerializableElement(
            descriptor, 3, serializers[3].value as KSerializer<Array<String>>, value.children
        )
        encodeSerializableElement(
            descriptor, 4, serializers[4].value as KSerializer<Array<Id3Frame>>, value.subFrames
        )
        encodeIntElement(descriptor, 5, value.subFrameCount)
        encodeStringElement(descriptor, 6, value.id)
        encodeStringElement(descriptor, 7, value.type)
    }
}
