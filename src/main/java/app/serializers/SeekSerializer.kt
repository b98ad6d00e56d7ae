/*
 * Converts a seek event to and from a structure with two required elements, from and to. Both go
 * through ContextualSerializer for G7.f_2, resolved at run time from the serializers module in
 * use, and neither may be null. deserialize accepts the elements in any order and tracks them in a
 * bit mask. It throws a missing-field exception, before building the event, unless both appeared.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object SeekSerializer : KSerializer<PlayerEvent.Seek> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Seek", null, 2).apply {
            addElement("from", false)
            addElement("to", false)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Seek) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Elements are written in index order, from before to, but the decoder does not rely on
        // that order.
        output.encodeSerializableElement(serialDesc, 0, ContextualSerializer(G7.f_2::class, null, arrayOf()), value.from)
        output.encodeSerializableElement(serialDesc, 1, ContextualSerializer(G7.f_2::class, null, arrayOf()), value.to)
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Seek {
        val serialDesc = descriptor
        val composite = decoder.beginStructure(serialDesc)
        var shouldDecode = true
        var from: G7.f_2? = null
        var to: G7.f_2? = null
        var localBitMask = 0
        while (shouldDecode) {
            when (val index = composite.decodeElementIndex(serialDesc)) {
                -1 -> shouldDecode = false
                0 -> {
                    from = composite.decodeSerializableElement(
                        serialDesc, 0, ContextualSerializer(G7.f_2::class, null, arrayOf()), from
                    )
                    // Bit 1 means from was read and bit 2 means to was read; a repeated key
                    // replaces the earlier value.
                    localBitMask = localBitMask or 1
                }
                1 -> {
                    to = composite.decodeSerializableElement(
                        serialDesc, 1, ContextualSerializer(G7.f_2::class, null, arrayOf()), to
                    )
                    localBitMask = localBitMask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDesc)
        // Example: input with only to gives mask 2, which is not 3, so from is reported missing.
        if (3 != (localBitMask and 3)) {
            throwMissingFieldException(localBitMask, 3, serialDesc)
        }
        // The assertions come after the mask check, so each variable has been set by its decode
        // branch.
        return PlayerEvent.Seek(from!!, to!!)
    }
}
