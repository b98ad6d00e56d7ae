/*
 * Converts a PlayerEvent.AdBreakFinished to and from a structure with one optional element,
 * adBreak. The descriptor, deserialize and serialize share element index 0 and the same element
 * serializer. That serializer is a ContextualSerializer for AdBreak: it uses the format's
 * serializers module when the module registers AdBreak, and otherwise falls back to a nullable
 * polymorphic serializer that picks the concrete subclass. The file-level opt-ins and suppressions
 * let the code use the library's internal descriptor class and the unchecked cast below.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object AdBreakFinishedSerializer : KSerializer<PlayerEvent.AdBreakFinished> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdBreakFinished", null, 1).apply {
            // Optional element: input may leave it out, and serialize may skip it.
            addElement("adBreak", true)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdBreakFinished {
        return decoder.decodeStructure(descriptor) {
            // Stays null when the input has no adBreak element, which yields an event without an
            // ad break.
            var adBreak: AdBreak? = null

            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    // The nullable fallback is cast to KSerializer<AdBreak> only to fit
                    // ContextualSerializer's parameter type, so an explicit null in the input
                    // still decodes as null.
                    0 -> adBreak = decodeNullableSerializableElement(
                        descriptor,
                        i,
                        ContextualSerializer(
                            AdBreak::class,
                            PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                            emptyArray()
                        ),
                        adBreak
                    )
                    else -> throw UnknownFieldException(i)
                }
            }

            PlayerEvent.AdBreakFinished(
                adBreak = adBreak
            )
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdBreakFinished) {
        encoder.encodeStructure(descriptor) {
            // Writes adBreak only when it is non-null or the format asks for defaults, so a null
            // ad break becomes an absent field that deserialize turns back into null.
            if (shouldEncodeElementDefault(descriptor, 0) || value.adBreak != null)
                encodeNullableSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(
                        AdBreak::class,
                        PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                        emptyArray()
                    ),
                    value.adBreak
                )
        }
    }
}
