/*
 * Converts RemoteControlConfigSurrogate to and from a structure with one optional nullable string,
 * receiverStylesheetUrl. Encoding leaves the element out when the URL is null, and decoding starts
 * from null, so both absent and null input end as a null URL. The bit mask that records whether
 * the element was read is passed to the surrogate's constructor as its first argument.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.ExperimentalSerializationApi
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

internal object RemoteControlConfigSurrogateSerializer : GeneratedSerializer<RemoteControlConfigSurrogate> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.json.serializers.RemoteControlConfigSurrogate",
        this,
        1
    ).apply {
        // true marks the element optional, which is why deserialize has no missing-field check.
        addElement("receiverStylesheetUrl", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable)

    override fun serialize(encoder: Encoder, value: RemoteControlConfigSurrogate) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        val receiverStylesheetUrl = value.receiverStylesheetUrl
        // A null URL writes no key at all rather than an explicit null.
        if (receiverStylesheetUrl != null) output.encodeNullableSerializableElement(
            serialDesc,
            0,
            String.serializer(),
            receiverStylesheetUrl
        )
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): RemoteControlConfigSurrogate {
        val serialDesc = descriptor
        val composite = decoder.beginStructure(serialDesc)
        var receiverStylesheetUrl: String? = null
        var shouldDecode = true
        var localBitMask = 0
        while (shouldDecode) {
            val index = composite.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> shouldDecode = false
                0 -> {
                    receiverStylesheetUrl = composite.decodeNullableSerializableElement(
                        serialDesc,
                        0,
                        String.serializer(),
                        receiverStylesheetUrl
                    )
                    // Examples: input {} leaves the mask at 0 and the URL null; an explicit null
                    // sets the mask to 1 while the URL stays null.
                    localBitMask = localBitMask or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDesc)
        return RemoteControlConfigSurrogate(
            localBitMask,
            receiverStylesheetUrl
        )
    }
}
