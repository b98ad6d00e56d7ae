/*
 * Serializer for PlayerEvent.LicenseValidated with one required element, data, of type
 * LicenseData. No serializer for LicenseData is given here. Both directions use a
 * ContextualSerializer, so the format's serializers module must supply one at runtime or the call
 * fails. deserialize records the element as bit 0 of flags and refuses to build the event without
 * it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.data.LicenseData
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object LicenseValidatedSerializer : KSerializer<PlayerEvent.LicenseValidated> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.LicenseValidated", null, 1).apply {
            addElement("data", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.LicenseValidated {
        var flags = 0
        var data: LicenseData? = null

        decoder.decodeStructure(descriptor) {
            var finished = false
            while (!finished) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // A new ContextualSerializer is created for each read and each write. It
                        // has no fallback and no type-argument serializers.
                        data = decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(LicenseData::class, null, emptyArray()),
                            data,
                        )
                        flags = flags or (1 shl 0)
                    }
                    CompositeDecoder.DECODE_DONE -> finished = true
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The required mask is 1. An empty object leaves flags at 0, and the exception names data.
        if (flags != (1 shl 0)) {
            throwMissingFieldException(flags, 1, descriptor)
        }

        // Reached only after the check, so data!! sees a decoded value.
        return PlayerEvent.LicenseValidated(data!!)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.LicenseValidated) {
        encoder.encodeStructure(descriptor) {
            // Uses the same contextual lookup as decoding, so both directions depend on one module
            // entry.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(LicenseData::class, null, emptyArray()),
                value.data,
            )
        }
    }
}
