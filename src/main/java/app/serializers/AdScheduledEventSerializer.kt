/*
 * Converts an ad-scheduled player event to and from a one-element structure that holds its ad
 * count. The descriptor names that element and serialize writes it at index 0. Deserialize loops
 * over element indices until the decoder reports it is done, then fails if the count never
 * appeared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.AdScheduled as AdScheduledEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AdScheduledEventSerializer : KSerializer<AdScheduledEvent> {
    /**
     * The element count of 1 passed here must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.event.PlayerEvent.AdScheduled",
            null,
            1
        ).apply {
            // The element is marked non-optional, so the missing-field check in deserialize
            // reports this name when it is absent.
            addElement("numberOfAds", false)
        }

    override fun serialize(encoder: Encoder, value: AdScheduledEvent) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeIntElement(descriptor, 0, value.numberOfAds)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AdScheduledEvent {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var readAll = true
        var bitMask0 = 0
        var numberOfAds = 0

        while (readAll) {
            when (val i = compositeDecoder.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> readAll = false
                0 -> {
                    numberOfAds = compositeDecoder.decodeIntElement(desc, 0)
                    // Records that the count was read; a repeated key just overwrites numberOfAds
                    // and leaves the mask at 1.
                    bitMask0 = 1
                }
                else -> throw UnknownFieldException(i)
            }
        }

        compositeDecoder.endStructure(desc)
        // An empty structure leaves the mask at 0, so this throws and names numberOfAds instead of
        // building an event with the default 0.
        if (bitMask0 != 1) {
            throwMissingFieldException(bitMask0, 1, desc)
        }
        return AdScheduledEvent(numberOfAds)
    }

}
