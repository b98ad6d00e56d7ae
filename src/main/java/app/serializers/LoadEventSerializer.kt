/*
 * Serializes the source Load event as a structure with one required element, the source, whose
 * serializer is resolved contextually. Serialize writes the source at index 0. Deserialize reads
 * elements until the decoder signals done and records in a bitmask that index 0 was seen. If it
 * never was, it throws a missing-field exception before the event is built. Any other index is
 * rejected as unknown.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.SourceEvent.Load as SourceLoadEvent
import com.bitmovin.player.api.source.Source as PlayerSource
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object LoadEventSerializer : KSerializer<SourceLoadEvent> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Load", null, 1).apply {
            // False marks the element as not optional, in line with the mask check made after
            // decoding.
            addElement("source", false)
        }

    override fun deserialize(decoder: Decoder): SourceLoadEvent {
        val descriptor = LoadEventSerializer.descriptor
        val structDecoder = decoder.beginStructure(descriptor)
        var bitMask = 0
        var source: PlayerSource? = null

        loop@ while (true) {
            val index = structDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    source = structDecoder.decodeSerializableElement(descriptor, 0, sourceSerializer(), source)
                    bitMask = bitMask or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structDecoder.endStructure(descriptor)
        // Bit 0 means source was read; an empty structure leaves the mask at 0, 1 and 0 is 0, so
        // the missing-field exception is thrown before the non-null assertion below can fail.
        if (1 != (1 and bitMask)) {
            throwMissingFieldException(bitMask, 1, descriptor)
        }
        return SourceLoadEvent(source!!)
    }

    override fun serialize(encoder: Encoder, value: SourceLoadEvent) {
        val descriptor = LoadEventSerializer.descriptor
    val structEncoder = encoder.beginStructure(descriptor)
        structEncoder.encodeSerializableElement(descriptor, 0, sourceSerializer(), value.source)
        structEncoder.endStructure(descriptor)
    }

    /**
     * ContextualSerializer first looks up a Source serializer in the format's serializers module
     * and falls back to polymorphic serialization over Source when none is registered. A new
     * instance is built on each call.
     */
    private fun sourceSerializer(): KSerializer<PlayerSource> =
        ContextualSerializer(PlayerSource::class, PolymorphicSerializer(PlayerSource::class), emptyArray())
}
