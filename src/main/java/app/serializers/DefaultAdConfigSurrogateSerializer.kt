/*
 * Reads and writes DefaultAdConfigSurrogate as a one-element structure that holds a nullable
 * replaceContentDuration. Unlike the event serializers here, deserialize raises no missing-field
 * error. Instead it hands the surrogate a seen mask, 1 when the element was read and 0 otherwise,
 * together with the decoded value. As a GeneratedSerializer it also reports child and
 * type-parameter serializers. The descriptor takes this object so that it can draw element
 * descriptors from them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object DefaultAdConfigSurrogateSerializer :
    GeneratedSerializer<DefaultAdConfigSurrogate> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.json.serializers.DefaultAdConfigSurrogate", this, 1
    ).apply {
        addElement("replaceContentDuration", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Gives one nullable Double serializer for the single descriptor element, matching index
        // 0.
        return arrayOf(Double.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): DefaultAdConfigSurrogate {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var index = 0
        var replaceContentDuration: Double? = null
        var readAll = true
        while (readAll) {
            val i = compositeDecoder.decodeElementIndex(desc)
            // The decoder returns -1 when no elements remain; any index other than 0 throws
            // UnknownFieldException.
            if (i != -1) {
                if (i != 0) {
                    throw UnknownFieldException(i)
                }
                replaceContentDuration = compositeDecoder.decodeNullableSerializableElement(
                    desc, 0, Double.serializer(), replaceContentDuration
                ) as Double?
                index = 1
            } else {
                readAll = false
            }
        }
        compositeDecoder.endStructure(desc)
        // Example: an empty structure yields index 0 and a null duration, while reading 12.5
        // yields index 1 and 12.5.
        return DefaultAdConfigSurrogate(index, replaceContentDuration)
    }

    override fun serialize(encoder: Encoder, value: DefaultAdConfigSurrogate): Unit {
        val desc = descriptor
        val compositeOutput = encoder.beginStructure(desc)
        compositeOutput.encodeNullableSerializableElement(
            desc, 0, Double.serializer(), value.replaceContentDuration
        )
        compositeOutput.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
