/*
 * Serializer for SourceEvent.DurationChanged with two required Double elements, from and to.
 * deserialize reads them in any order, records each as a bit in flags, and builds the event only
 * when both bits are set. serialize writes from, then to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.SourceEvent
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

@OptIn(InternalSerializationApi::class)
object DurationChangedSerializer : KSerializer<SourceEvent.DurationChanged> {
    /**
     * The generated serializer is null because this object is a plain KSerializer. Both elements
     * are marked non-optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.DurationChanged", null, 2).apply {
            addElement("from", false)
            addElement("to", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.DurationChanged {
        var flags = 0
        var from: Double? = null
        var to: Double? = null

        decoder.decodeStructure(descriptor) {
            var finished = false

            while (!finished) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // A repeated from key overwrites the earlier value, and the flag bit is
                        // simply set again.
                        from = decodeDoubleElement(descriptor, 0)
                        flags = flags or (1 shl 0)
                    }
                    1 -> {
                        to = decodeDoubleElement(descriptor, 1)
                        flags = flags or (1 shl 1)
                    }
                    CompositeDecoder.DECODE_DONE -> {
                        finished = true
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The mask 3 is bits 0 and 1. For example, {"to": 12.5} leaves flags at 2, so the
        // exception reports from as missing.
        if (flags != (1 shl 0 or (1 shl 1))) {
            throwMissingFieldException(flags, 3, descriptor)
        }

        // The mask check guarantees that both doubles were read, so neither !! can throw.
        return SourceEvent.DurationChanged(from!!, to!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.DurationChanged) {
        encoder.encodeStructure(descriptor) {
            encodeDoubleElement(descriptor, 0, value.from)
            encodeDoubleElement(descriptor, 1, value.to)
        }
    }
}
