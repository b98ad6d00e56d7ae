/*
 * Converts AudioTrackSurrogate to and from a six-element structure: url, label, id, default, lang
 * and roles, in that index order. The descriptor is tied to this object, so formats get element
 * descriptors from childSerializers. That list must keep the same six in the same order as the
 * addElement calls and the when branches. Decoding collects each element into a local and records
 * it in a bit mask. Encoding writes all six in index order every time, including null strings.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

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
internal object AudioTrackSurrogateSerializer : GeneratedSerializer<AudioTrackSurrogate> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.AudioTrackSurrogate", this, 6).apply {
            addElement("url", isOptional = false)
            addElement("label", isOptional = false)
            addElement("id", isOptional = false)
            addElement("default", isOptional = false)
            addElement("lang", isOptional = false)
            addElement("roles", isOptional = false)
        }

    /**
     * Index 5, roles, reuses the lazily held serializer from the surrogate's companion list. The
     * other five are built-in String and Boolean serializers, made nullable for url, label and
     * lang.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer(),
        Boolean.serializer(),
        String.serializer().nullable,
        AudioTrackSurrogate.childSerializers[5]!!.value,
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AudioTrackSurrogate {
        val localDesc: SerialDescriptor = descriptor
        val composite = decoder.beginStructure(localDesc)
        var isDefault = false
        // Bit mask of the fields that were read
        var seenFields = 0
        var url: String? = null
        var label: String? = null
        var id: String? = null
        var lang: String? = null
        var roles: List<String>? = null
        var reading = true
        // Each index sets bit 1 shl index. For example, input with only id and default leaves
        // seenFields at 4 or 8 = 12, and 63 means all six were read.
        while (reading) {
            val next = composite.decodeElementIndex(localDesc)
            when (next) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    // The nullable element call accepts an explicit null in the input, unlike id
                    // at index 2, which is decoded as a plain String.
                    url = composite.decodeNullableSerializableElement(localDesc, 0, String.serializer(), url)
                    seenFields = seenFields or 1
                }
                1 -> {
                    label = composite.decodeNullableSerializableElement(localDesc, 1, String.serializer(), label)
                    seenFields = seenFields or 2
                }
                2 -> {
                    id = composite.decodeStringElement(localDesc, 2)
                    seenFields = seenFields or 4
                }
                3 -> {
                    isDefault = composite.decodeBooleanElement(localDesc, 3)
                    seenFields = seenFields or 8
                }
                4 -> {
                    lang = composite.decodeNullableSerializableElement(localDesc, 4, String.serializer(), lang)
                    seenFields = seenFields or 16
                }
                5 -> {
                    roles = composite.decodeSerializableElement(
                        localDesc, 5,
                        AudioTrackSurrogate.childSerializers[5]!!.value as KSerializer<List<String>>, roles
                    )
                    seenFields = seenFields or 32
                }
                else -> throw UnknownFieldException(next)
            }
        }
        composite.endStructure(localDesc)
        // Unread fields reach the constructor as null or false; the mask passed first is the only
        // record of which fields were actually read.
        return AudioTrackSurrogate(seenFields, url, label, id, isDefault, lang, roles)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: AudioTrackSurrogate) {
        val localDesc: SerialDescriptor = descriptor
        val composite = encoder.beginStructure(localDesc)
        // Nulls in url, label and lang are written as explicit null values rather than being left
        // out.
        composite.encodeNullableSerializableElement(localDesc, 0, String.serializer(), value.url)
        composite.encodeNullableSerializableElement(localDesc, 1, String.serializer(), value.label)
        composite.encodeStringElement(localDesc, 2, value.id)
        composite.encodeBooleanElement(localDesc, 3, value.default)
        composite.encodeNullableSerializableElement(localDesc, 4, String.serializer(), value.lang)
        // The unchecked cast is needed because the companion list holds serializers typed
        // KSerializer<*>.
        composite.encodeSerializableElement(
            localDesc, 5,
            AudioTrackSurrogate.childSerializers[5]!!.value as KSerializer<List<String>>, value.roles
        )
        composite.endStructure(localDesc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
