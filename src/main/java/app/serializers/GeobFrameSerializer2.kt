/*
 * Maps GeobFrameSurrogate to a six-element structure and back, with every element required: five
 * strings plus the byte array data at index 3. Serialization writes all six elements in descriptor
 * order. Deserialization takes them in any order the decoder yields and records each one in a bit
 * of a mask. It will not build the surrogate until all six bits are set. The byte array goes
 * through a ByteArraySerializer created at each use.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object GeobFrameSerializer2 : GeneratedSerializer<GeobFrameSurrogate> {
    /**
     * Element order fixes the indices: mimeType 0, filename 1, description 2, data 3, id 4, type
     * 5. Decoding each element sets bit 1 shl index.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.GeobFrameSurrogate", GeobFrameSerializer2, 6).apply {
            addElement("mimeType", false)
            addElement("filename", false)
            addElement("description", false)
            addElement("data", false)
            addElement("id", false)
            addElement("type", false)
        }
    /**
     * The order must match the descriptor's elements, with one serializer per index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        ByteArraySerializer(),
        String.serializer(),
        String.serializer(),
    )
    override fun deserialize(decoder: Decoder): GeobFrameSurrogate {
        val decodeBegin = decoder.beginStructure(descriptor)
        // Bit mask of the elements decoded so far.
        var input = 0
        // Locals by index: format 0, label 1, metaData 2, sourceStartIndex 3, state 4, msg 5. Each
        // stays null until its element is read.
        var format: String? = null
        var label: String? = null
        var metaData: String? = null
        var sourceStartIndex: ByteArray? = null
        var state: String? = null
        var msg: String? = null
        var complete = true
        while (complete) {
            when (val action = decodeBegin.decodeElementIndex(descriptor)) {
                DECODE_DONE -> complete = false
                0 -> {
                    format = decodeBegin.decodeStringElement(descriptor, 0)
                    input = input or 0x1

                }
                1 -> {
                    label = decodeBegin.decodeStringElement(descriptor, 1)
                    input = input or 0x2

                }
                2 -> {
                    metaData = decodeBegin.decodeStringElement(descriptor, 2)
                    input = input or 0x4

                }
                3 -> {
                    // The earlier array is passed as the previous value in case data appears more
                    // than once.
                    sourceStartIndex =
                        (decodeBegin.decodeSerializableElement(descriptor, 3, ByteArraySerializer(), sourceStartIndex))
                    input = input or 0x8

                }
                4 -> {
                    state = decodeBegin.decodeStringElement(descriptor, 4)
                    input = input or 0x10

                }
                5 -> {
                    msg = decodeBegin.decodeStringElement(descriptor, 5)
                    input = input or 0x20

                }
                else -> throw UnknownFieldException(action)
            }
        }
        decodeBegin.endStructure(descriptor)
        // All six elements are required, so every bit of the mask has to be set
        if (63 != (input and 0x3f)) throwMissingFieldException(input, 63, descriptor)
        // The mask check has already ensured every local was assigned, so the !! operators only
        // unwrap. Input 0x3b, for example, lacks description (0x4) and throws before this line.
        return GeobFrameSurrogate(format!!, label!!, metaData!!, sourceStartIndex!!, state!!, msg!!)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    /**
     * Writes all six elements unconditionally, so the output always carries every element the
     * decoder requires.
     */
    override fun serialize(encoder: Encoder, value: GeobFrameSurrogate) {
        val encodeBegin = encoder.beginStructure(descriptor)
        encodeBegin.encodeStringElement(descriptor, 0, value.mimeType)
        encodeBegin.encodeStringElement(descriptor, 1, value.filename)
        encodeBegin.encodeStringElement(descriptor, 2, value.description)
        encodeBegin.encodeSerializableElement(descriptor, 3, ByteArraySerializer(), value.data)
        encodeBegin.encodeStringElement(descriptor, 4, value.id)
        encodeBegin.encodeStringElement(descriptor, 5, value.type)
        encodeBegin.endStructure(descriptor)
    }

}
