/*
 * Converts PlayerEvent.AdLinearityChanged to and from a structure with one required Boolean
 * element, isLinear, at index 0. serialize writes that element inside encodeStructure. deserialize
 * loops over element indices until DECODE_DONE and records each element it reads in a bit mask. If
 * isLinear was absent, it fails with a missing-field error instead of building the event.
 */
package app.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The opt-in covers throwMissingFieldException, which is imported from
 * kotlinx.serialization.internal.
 */
@OptIn(InternalSerializationApi::class)
internal object AdLinearityChangedSerializer : KSerializer<PlayerEvent.AdLinearityChanged> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.bitmovin.player.api.event.PlayerEvent.AdLinearityChanged",
    ) {
        element<Boolean>("isLinear", isOptional = false)
    }

    override fun serialize(
        encoder: Encoder,
        value: PlayerEvent.AdLinearityChanged,
    ): Unit = encoder.encodeStructure(descriptor) {
        encodeBooleanElement(descriptor, index = 0, value.isLinear)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdLinearityChanged = decoder.decodeStructure(descriptor) {
        // This is only a placeholder: for input without isLinear, the mask check below throws
        // before this false can reach the constructor.
        var isLinear = false
        var bitMask = 0

        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                DECODE_DONE -> break@loop

                0 -> {
                    isLinear = decodeBooleanElement(descriptor, 0)
                    bitMask = bitMask or 0b01
                }

                else -> throw SerializationException("Unexpected index: $index")
            }
        }
        // For input {} the mask stays 0, so the exception reports isLinear as the missing field.
        if (bitMask and 0b01 != 0b01) {
            throwMissingFieldException(bitMask, 0b01, descriptor)
        }

        PlayerEvent.AdLinearityChanged(
            isLinear,
        )
    }
}
