/*
 * Serializer for SubtitleTrackSurrogate with eight elements: the nullable strings lang, mimeType,
 * url and label; the booleans isForced and default; a non-null string id; and roles, a list of
 * strings whose serializer comes from slot 7 of SubtitleTrackSurrogate.lazySerializers.
 * deserialize reads the elements in any order into locals, setting bit i of flags for element i,
 * and builds the surrogate only when all eight bits are set. serialize writes every element in
 * index order, with the nullable strings going through the nullable path.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object SubtitleTrackSurrogateSerializer : GeneratedSerializer<SubtitleTrackSurrogate> {
    /**
     * The element order here fixes the indices used by childSerializers, deserialize and
     * serialize. All eight are marked non-optional, so each key must appear even where its value
     * is null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.SubtitleTrackSurrogate", this, 8).apply {
            addElement("lang", false)
            addElement("mimeType", false)
            addElement("isForced", false)
            addElement("url", false)
            addElement("label", false)
            addElement("id", false)
            // This element is named default in the data. deserialize keeps it in the local
            // isDefault and passes it as the constructor's default.
            addElement("default", false)
            addElement("roles", false)
        }

    /**
     * One entry per index. The four nullable strings are wrapped in nullable, and slot 7 is
     * returned without a cast.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
            Boolean.serializer(),
            SubtitleTrackSurrogate.lazySerializers[7]!!.value,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): SubtitleTrackSurrogate {
        var flags = 0
        var lang: String? = null
        var mimeType: String? = null
        // Both booleans start at false, but the flags check means these starting values never
        // reach the result.
        var isForced = false
        var url: String? = null
        var label: String? = null
        var id: String? = null
        var isDefault = false
        var roles: List<String>? = null

        decoder.decodeStructure(descriptor) {
            var finished = false
            while (!finished) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // This is a nullable read. A null value is accepted and still sets the
                        // flag, so a lang that is present but null passes the check.
                        lang = decodeNullableSerializableElement(descriptor, 0, String.serializer(), lang)
                        flags = flags or (1 shl 0)
                    }
                    1 -> {
                        mimeType = decodeNullableSerializableElement(descriptor, 1, String.serializer(), mimeType)
                        flags = flags or (1 shl 1)
                    }
                    2 -> {
                        isForced = decodeBooleanElement(descriptor, 2)
                        flags = flags or (1 shl 2)
                    }
                    3 -> {
                        url = decodeNullableSerializableElement(descriptor, 3, String.serializer(), url)
                        flags = flags or (1 shl 3)
                    }
                    4 -> {
                        label = decodeNullableSerializableElement(descriptor, 4, String.serializer(), label)
                        flags = flags or (1 shl 4)
                    }
                    5 -> {
                        // id uses the non-null string read, unlike the four nullable string
                        // fields.
                        id = decodeStringElement(descriptor, 5)
                        flags = flags or (1 shl 5)
                    }
                    6 -> {
                        isDefault = decodeBooleanElement(descriptor, 6)
                        flags = flags or (1 shl 6)
                    }
                    7 -> {
                        // Unchecked cast. It assumes slot 7 of lazySerializers is filled and
                        // handles List<String>; a null slot makes !! throw.
                        roles = decodeSerializableElement(
                            descriptor,
                            7,
                            SubtitleTrackSurrogate.lazySerializers[7]!!.value as KSerializer<List<String>>,
                            roles,
                        )
                        flags = flags or (1 shl 7)
                    }
                    CompositeDecoder.DECODE_DONE -> finished = true
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // 0xff sets bits 0 to 7. For example, input without roles leaves flags at 0x7f, so the
        // exception reports roles as missing.
        if (flags != 0xff) {
            throwMissingFieldException(flags, 0xff, descriptor)
        }
        // Named arguments are used, so their order need not follow the descriptor. id!! and
        // roles!! hold after the mask check.
        return SubtitleTrackSurrogate(
            lang = lang,
            mimeType = mimeType,
            url = url,
            label = label,
            id = id!!,
            roles = roles!!,
            isForced = isForced,
            default = isDefault,
        )
    }

    override fun serialize(encoder: Encoder, value: SubtitleTrackSurrogate) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.lang)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.mimeType)
            // The writes follow index order 0 to 7, matching the descriptor.
            encodeBooleanElement(descriptor, 2, value.isForced)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.url)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.label)
            encodeStringElement(descriptor, 5, value.id)
            encodeBooleanElement(descriptor, 6, value.default)
            // Uses the same unchecked lazy serializer as decoding, so both directions share one
            // definition of roles.
            encodeSerializableElement(
                descriptor,
                7,
                SubtitleTrackSurrogate.lazySerializers[7]!!.value as KSerializer<List<String>>,
                value.roles,
            )
        }
    }
}
