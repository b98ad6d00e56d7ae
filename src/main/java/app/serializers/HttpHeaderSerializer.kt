/*
 * Reads and writes HttpHeader as a two-element structure in which name and value must both be
 * present, though either may be null. Implementing GeneratedSerializer lets childSerializers
 * report the element serializers in index order. Deserialize marks each element it reads in a bit
 * mask and throws a missing field exception unless both bits are set. Serialize always writes both
 * elements, nulls included, so its output always passes that check.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object HttpHeaderSerializer : GeneratedSerializer<HttpHeader> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.HttpHeader", this, 2).apply {
            addElement("name", false)
            addElement("value", false)
        }

    /**
     * The entries line up with element indices 0 and 1 and are nullable, because either header
     * part may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): HttpHeader {
        val dec = decoder.beginStructure(descriptor)
        var name: String? = null
        var value: String? = null
        var valueMask = 0
        out@ while (true) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@out
                // An explicit null still sets the bit, so a null name counts as present.
                0 -> { name = dec.decodeNullableSerializableElement(descriptor, idx, String.serializer(), name).also { valueMask = valueMask or 0x1 } }
                1 -> { value = dec.decodeNullableSerializableElement(descriptor, idx, String.serializer(), value).also { valueMask = valueMask or 0x2 } }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // For example, input that has only name leaves the mask at 0x1; 0x1 and 0x3 gives 0x1, not
        // 0x3, so the value element is reported as missing.
        if (valueMask and 0x3 != 0x3) throwMissingFieldException(valueMask, 0x3, descriptor)
        return HttpHeader(name = name, value = value)
    }

    override fun serialize(encoder: Encoder, value: HttpHeader) {
        val enc = encoder.beginStructure(descriptor)
        with(value) {
            enc.encodeNullableSerializableElement(descriptor, 0, String.serializer(), name)
            // Inside with(value), a bare value would mean the serialize parameter, so this.value
            // is needed to reach the header's value property.
            enc.encodeNullableSerializableElement(descriptor, 1, String.serializer(), this.value)
        }
        enc.endStructure(descriptor)
    }
}
