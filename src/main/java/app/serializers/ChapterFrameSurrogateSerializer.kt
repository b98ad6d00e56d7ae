/*
 * Converts ChapterFrameSurrogate to and from a nine-element structure. Its fields are a chapter
 * id, start and end times as Int, start and end offsets as Long, an array of subFrames, a
 * subFrameCount, an id and a type. The descriptor, childSerializers, the decode branches and the
 * encode calls all share one index order, 0 through 8, and changing one means changing all four.
 * Decoding gathers values into locals plus a bit mask of what was read, then hands both to the
 * surrogate's constructor. Encoding writes every element every time and skips none at their
 * defaults.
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
internal object ChapterFrameSurrogateSerializer : GeneratedSerializer<ChapterFrameSurrogate> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.ChapterFrameSurrogate", this, 9).apply {
            addElement("chapterId", isOptional = false)
            addElement("startTimeMs", isOptional = false)
            addElement("endTimeMs", isOptional = false)
            addElement("startOffset", isOptional = false)
            addElement("endOffset", isOptional = false)
            addElement("subFrames", isOptional = false)
            addElement("subFrameCount", isOptional = false)
            addElement("id", isOptional = false)
            addElement("type", isOptional = false)
        }

    /**
     * Index 5 takes the array serializer from the surrogate companion's lazy list; all others are
     * built-in serializers that match the decode calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Int.serializer(),
        Int.serializer(),
        Long.serializer(),
        Long.serializer(),
        ChapterFrameSurrogate.childSerializers[5]!!.value,
        Int.serializer(),
        String.serializer(),
        String.serializer(),
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ChapterFrameSurrogate {
        val localDesc: SerialDescriptor = descriptor
        val composite = decoder.beginStructure(localDesc)
        // Numeric locals start at 0, and strings and subFrames start at null; those placeholders
        // are what the constructor sees for any field the input lacks.
        var subFrames: Array<Q7.g_2>? = null
        // Bit mask of the fields that were read
        var seenFields = 0
        var startTimeMs = 0
        var endTimeMs = 0
        var subFrameCount = 0
        var chapterId: String? = null
        var id: String? = null
        var type: String? = null
        var startOffset = 0L
        var endOffset = 0L
        var reading = true
        // Field i sets bit 1 shl i, so chapterId is 1 and type is 256. A complete record gives
        // 511, and input missing only subFrames gives 511 - 32 = 479.
        while (reading) {
            val next = composite.decodeElementIndex(localDesc)
            when (next) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    chapterId = composite.decodeStringElement(localDesc, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    startTimeMs = composite.decodeIntElement(localDesc, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    endTimeMs = composite.decodeIntElement(localDesc, 2)
                    seenFields = seenFields or 4
                }
                3 -> {
                    startOffset = composite.decodeLongElement(localDesc, 3)
                    seenFields = seenFields or 8
                }
                4 -> {
                    endOffset = composite.decodeLongElement(localDesc, 4)
                    seenFields = seenFields or 16
                }
                5 -> {
                    // The current subFrames value is passed as the previous value, which is null
                    // unless the key appeared earlier in the same input.
                    subFrames = composite.decodeSerializableElement(
                        localDesc, 5,
                        ChapterFrameSurrogate.childSerializers[5]!!.value as KSerializer<Array<Q7.g_2>>, subFrames
                    )
                    seenFields = seenFields or 32
                }
                6 -> {
                    subFrameCount = composite.decodeIntElement(localDesc, 6)
                    seenFields = seenFields or 64
                }
                7 -> {
                    id = composite.decodeStringElement(localDesc, 7)
                    seenFields = seenFields or 128
                }
                8 -> {
                    type = composite.decodeStringElement(localDesc, 8)
                    seenFields = seenFields or 256
                }
                else -> throw UnknownFieldException(next)
            }
        }
        composite.endStructure(localDesc)
        // Argument order follows the constructor, not the declaration order of the locals above:
        // mask first, then fields 0 to 8.
        return ChapterFrameSurrogate(
            seenFields, chapterId, startTimeMs, endTimeMs, startOffset, endOffset,
            subFrames, subFrameCount, id, type
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ChapterFrameSurrogate) {
        val localDesc: SerialDescriptor = descriptor
        val composite = encoder.beginStructure(localDesc)
        composite.encodeStringElement(localDesc, 0, value.chapterId)
        composite.encodeIntElement(localDesc, 1, value.startTimeMs)
        composite.encodeIntElement(localDesc, 2, value.endTimeMs)
        composite.encodeLongElement(localDesc, 3, value.startOffset)
        composite.encodeLongElement(localDesc, 4, value.endOffset)
        // The cast restores the element type lost in the companion's KSerializer<*> list.
        composite.encodeSerializableElement(
            localDesc, 5,
            ChapterFrameSurrogate.childSerializers[5]!!.value as KSerializer<Array<Q7.g_2>>, value.subFrames
        )
        // subFrameCount is written as its own stored value; it is not derived here from the size
        // of subFrames.
        composite.encodeIntElement(localDesc, 6, value.subFrameCount)
        composite.encodeStringElement(localDesc, 7, value.id!!)
        composite.encodeStringElement(localDesc, 8, value.type)
        composite.endStructure(localDesc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
