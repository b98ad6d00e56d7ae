/*
 * Converts the player's ad-break-started event to and from a structure with one optional element,
 * adBreak. Deserialize reads elements in whatever order the decoder offers them and records in a
 * bit mask which ones it saw. Serialize writes the element only when it is non-null or the format
 * asks for defaults. Both directions resolve the ad break through the same contextual serializer,
 * so the format's serializers module can supply the concrete AdBreak serializer. Otherwise the
 * polymorphic one is used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent.AdBreakStarted as AdBreakStartedEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AdBreakStartedEventSerializer : KSerializer<AdBreakStartedEvent> {
    /**
     * The serial name is the event's full class name, and the one element is flagged optional, so
     * input without an adBreak key still decodes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdBreakStarted", null, 1).apply {
            addElement("adBreak", true)
        }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AdBreakStartedEvent {
        val dec = decoder.beginStructure(descriptor)
        var adBreak: AdBreak? = null
        // Bit 0x1 is set once the ad break element has been read.
        var valueMask = 0
        out@ while (true) {
            // Any index other than 0 is rejected, because the descriptor declares only one
            // element.
            when (val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@out
                // Contextual lookup, falling back to polymorphic serialization of the ad break
                0 -> { adBreak = dec.decodeNullableSerializableElement(descriptor, idx, ContextualSerializer(AdBreak::class, PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>, emptyArray()), adBreak).also { valueMask = valueMask or 0x1 } }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // When the element is absent the ad break is null, just as it is for an explicitly null
        // value.
        return AdBreakStartedEvent(
            adBreak = if (valueMask == 0) null else adBreak,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: AdBreakStartedEvent) {
        val enc = encoder.beginStructure(descriptor)
        with(value) {
            // A null ad break is left out unless the format encodes defaults, which matches the
            // optional flag in the descriptor.
            if (enc.shouldEncodeElementDefault(descriptor, 0) || adBreak != null)
                enc.encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AdBreak::class, PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>, emptyArray()), adBreak)
        }
        enc.endStructure(descriptor)
    }
}
