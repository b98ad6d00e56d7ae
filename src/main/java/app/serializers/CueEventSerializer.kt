/*
 * Converts CueEventSurrogate to and from a six-element structure in which start, end and vtt are
 * required and text, html and image may be left out. Encoding writes the elements in index order
 * and skips any nullable one whose value is null. Decoding accepts elements in whatever order the
 * decoder reports them and records each one in a bit mask. It builds the surrogate only after the
 * required bits are checked. The image and vtt serializers come from
 * CueEventSurrogate.childSerializers, so childSerializers, deserialize and serialize all use the
 * same entries.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import android.graphics.Bitmap
import com.bitmovin.player.api.media.subtitle.vtt.VttProperties
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object CueEventSerializer : GeneratedSerializer<CueEventSurrogate> {
    /**
     * Element order fixes the indices 0 to 5 used by every encode and decode call below, and each
     * decoded element sets bit 1 shl index. The second addElement argument marks text, html and
     * image as optional, so only start, end and vtt count as required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.CueEventSurrogate", CueEventSerializer, 6).apply {
            addElement("start", false)
            addElement("end", false)
            addElement("text", true)
            addElement("html", true)
            addElement("image", true)
            addElement("vtt", false)
        }
    /**
     * A getter, so each access reads the companion's array again; entries are used through their
     * value property.
     */
    private val `$childSerializers` get() = CueEventSurrogate.childSerializers

    /**
     * One serializer per descriptor index, in the same order. The image entry is wrapped with
     * nullable because that element may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        Double.serializer(),
        Double.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        `$childSerializers`[4].value.nullable,
        `$childSerializers`[5].value,
    )

    override fun deserialize(decoder: Decoder): CueEventSurrogate {
        val factory = `$childSerializers`
        val decodeBegin = decoder.beginStructure(descriptor)
        // Bit mask of the elements seen. For example, start, end and vtt alone give 0x1 or 0x2 or
        // 0x20 = 0x23.
        var input = 0
        // Primitive slots start at 0.0 and nullable ones at null. These starting values reach the
        // result only for optional elements, because a missing required element fails the mask
        // check.
        var end: Double = 0.0
        var date: Double = 0.0
        var index: String? = null
        var method: String? = null
        var behaviour: Bitmap? = null
        var append: VttProperties? = null
        var complete = true
        while (complete) {
            when (val region = decodeBegin.decodeElementIndex(descriptor)) {
                DECODE_DONE -> complete = false
                0 -> {
                    date = decodeBegin.decodeDoubleElement(descriptor, 0)
                    input = input or 0x1

                }
                1 -> {
                    end = decodeBegin.decodeDoubleElement(descriptor, 1)
                    input = input or 0x2

                }
                2 -> {
                    // The earlier value is passed as the previous one, so a repeated text element
                    // reaches the decoder together with what was read before.
                    index = (decodeBegin.decodeNullableSerializableElement(descriptor, 2, String.serializer(), index))
                    input = input or 0x4

                }
                3 -> {
                    method = (decodeBegin.decodeNullableSerializableElement(descriptor, 3, String.serializer(), method))
                    input = input or 0x8

                }
                4 -> {
                    // The cast is needed because the companion entry is not typed as Bitmap.
                    behaviour = (decodeBegin.decodeNullableSerializableElement(
                        descriptor, 4, factory[4].value, behaviour
                    ) as Bitmap?)
                    input = input or 0x10

                }
                5 -> {
                    append = (decodeBegin.decodeSerializableElement(
                        descriptor, 5, factory[5].value, append
                    ) as VttProperties?)
                    input = input or 0x20

                }
                else -> throw UnknownFieldException(region)
            }
        }
        decodeBegin.endStructure(descriptor)
        // 0x23 selects start (0x1), end (0x2) and vtt (0x20). Input 0x21, for example, has end
        // missing and throws here, so append!! below never meets a null left by an absent vtt.
        if (0x23 != (input and 0x23)) throwMissingFieldException(input, 0x23, descriptor)
        // date carries element 0 into start, and any optional element that never arrived stays
        // null.
        return CueEventSurrogate(date, end, index, html = method, image = behaviour, vtt = append!!)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    override fun serialize(encoder: Encoder, value: CueEventSurrogate) {
        val factory = `$childSerializers`
        val encodeBegin = encoder.beginStructure(descriptor)
        encodeBegin.encodeDoubleElement(descriptor, 0, value.start)
        encodeBegin.encodeDoubleElement(descriptor, 1, value.end)
        // Null optional values are not written at all, so the decoder sees them as absent and
        // restores null.
        value.text?.apply {
            encodeBegin.encodeNullableSerializableElement(descriptor, 2, String.serializer(), this)
        }
        value.html?.apply {
            encodeBegin.encodeNullableSerializableElement(descriptor, 3, String.serializer(), this)
        }
        value.image?.apply {
            encodeBegin.encodeNullableSerializableElement(descriptor, 4, factory[4].value, this)
        }
        // vtt is required, so it is always written.
        encodeBegin.encodeSerializableElement(descriptor, 5, factory[5].value, value.vtt)
        encodeBegin.endStructure(descriptor)
    }
}
