/*
 * Reads and writes an AdFinished event as a structure with one optional element, ad. Both
 * directions find the ad value's serializer the same way. They first try a contextual lookup for
 * w7.a_2 in the format's serializers module, then fall back to a nullable polymorphic serializer.
 * Decoding loops over element indexes until DECODE_DONE. Encoding writes ad only when it is
 * non-null or the format asks for defaults, so an absent key and an explicit null both come back
 * as the same event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent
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
internal object AdFinishedSerializer : KSerializer<PlayerEvent.AdFinished> {
    /**
     * Built with no generated serializer (null) and one element; marking ad optional lets input
     * leave it out.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdFinished", null, 1).apply {
            addElement("ad", isOptional = true)
        }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PlayerEvent.AdFinished {
        val localDesc: SerialDescriptor = descriptor
        val composite = decoder.beginStructure(localDesc)
        var reading = true
        var seenFields = 0
        // Starts null and is handed to the decoder as the previous value on each read of index 0.
        var ad: w7.a_2? = null
        while (reading) {
            val next = composite.decodeElementIndex(localDesc)
            when (next) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    ad = composite.decodeNullableSerializableElement(
                        localDesc, 0,
                        ContextualSerializer(
                            w7.a_2::class,
                            PolymorphicSerializer(w7.a_2::class).nullable as KSerializer<w7.a_2>,
                            emptyArray()
                        ),
                        ad
                    )
                    seenFields = 1
                }
                else -> throw UnknownFieldException(next)
            }
        }
        composite.endStructure(localDesc)
        // Bit 1 of seenFields marks that ad was read; when it was not, the event gets null, so
        // input {} yields AdFinished(null).
        return PlayerEvent.AdFinished(if ((seenFields and 1) == 0) null else ad)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PlayerEvent.AdFinished) {
        val localDesc: SerialDescriptor = descriptor
        val composite = encoder.beginStructure(localDesc)
        val ad = value.ad
        // A null ad is skipped unless the format encodes defaults, in which case null is written
        // explicitly.
        if (composite.shouldEncodeElementDefault(localDesc, 0) ||
            ad != null) {
            composite.encodeNullableSerializableElement(
                localDesc, 0,
                ContextualSerializer(
                    w7.a_2::class,
                    PolymorphicSerializer(w7.a_2::class).nullable as KSerializer<w7.a_2>,
                    emptyArray()
                ),
                ad
            )
        }
        composite.endStructure(localDesc)
    }
}
