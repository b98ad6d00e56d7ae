/*
 * Converts the source-added event to a two-element structure holding the source and its index, and
 * both elements are required. The source goes through a contextual serializer with a polymorphic
 * fallback, so the serializers module decides which concrete Source serializer applies; the index
 * is a plain int. Deserialize records each element it reads in a bit mask and throws a missing
 * field exception unless both were read. Serialize always writes both.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.SourceAdded as SourceAddedEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import com.bitmovin.player.api.source.Source as PlayerSource

@OptIn(InternalSerializationApi::class)
object SourceAddedEventSerializer : KSerializer<SourceAddedEvent> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.SourceAdded", null, 2).apply {
            addElement("source", false)
            addElement("index", false)
        }

    override fun deserialize(decoder: Decoder): SourceAddedEvent {
        val dec = decoder.beginStructure(descriptor)
        var source: PlayerSource? = null
        // The value 0 is only a starting value; the mask check below ensures that a real index was
        // read.
        var index = 0
        var valueMask = 0
        out@ while (true) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@out
                // Reading the element sets bit 0x1, and the earlier value is passed in as the
                // previous value for the decoder to use.
                0 -> { source = dec.decodeSerializableElement(descriptor, idx, ContextualSerializer(PlayerSource::class, PolymorphicSerializer(PlayerSource::class), emptyArray()), source).also { valueMask = valueMask or 0x1 } }
                1 -> { index = dec.decodeIntElement(descriptor, idx).also { valueMask = valueMask or 0x2 } }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // For example, input with only a source gives mask 0x1, which does not equal 0x3, so index
        // is reported as missing.
        if (valueMask and 0x3 != 0x3) throwMissingFieldException(valueMask, 0x3, descriptor)
        // After the mask check, source has been read through a non-nullable serializer, which is
        // what the !! relies on.
        return SourceAddedEvent(
            source = source!!,
            index = index,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceAddedEvent) {
        val enc = encoder.beginStructure(descriptor)
        with(value) {
            // This is the same contextual serializer that deserialize uses, so the module's choice
            // of Source serializer applies in both directions.
            enc.encodeSerializableElement(descriptor, 0, ContextualSerializer(PlayerSource::class, PolymorphicSerializer(PlayerSource::class), emptyArray()), source)
            enc.encodeIntElement(descriptor, 1, index)
        }
        enc.endStructure(descriptor)
    }
}
