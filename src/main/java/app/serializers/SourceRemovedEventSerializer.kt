/*
 * Converts the player's source-removed event to and from a two-element structure of the removed
 * source and its index. The source goes through a contextual serializer that falls back to
 * polymorphic Source serialization when the serializers module supplies none. The index is written
 * as a plain int. Decoding records each element in a bit mask and, after the loop, requires both
 * bits before building the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.SourceRemoved as SourceRemovedEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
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
import com.bitmovin.player.api.source.Source

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SourceRemovedEventSerializer : KSerializer<SourceRemovedEvent> {
    /**
     * There are two required elements, in the same index order used by both directions.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.SourceRemoved",
        null,
        2
    ).apply {
        addElement("source", false)
        addElement("index", false)
    }

    override fun deserialize(decoder: Decoder): SourceRemovedEvent {
        val _descriptor = descriptor
        var index: Int
        val composite = decoder.beginStructure(_descriptor)
        var source: Source? = null
        // This is a placeholder until element 1 is read, and the mask check below keeps it from
        // being used unread.
        var index_ = 0
        var mask = 0
        lab@ do {
            index = composite.decodeElementIndex(_descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@lab
                }
                0 -> {
                    // A Source serializer registered in the module is used if present. Otherwise
                    // the PolymorphicSerializer is used, which needs the concrete Source
                    // subclasses registered in the module.
                    source = composite.decodeSerializableElement(
                        _descriptor,
                        0,
                        ContextualSerializer(
                            Source::class,
                            PolymorphicSerializer(Source::class, emptyArray()),
                            arrayOf()
                        ),
                        source
                    )
                    mask = mask or 1
                }
                1 -> {
                    index_ = composite.decodeIntElement(_descriptor, 1)
                    mask = mask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        } while (true)
        composite.endStructure(_descriptor)
        // The infix and binds tighter than !=, so this tests 3 != (3 and mask). If only the index
        // was read, mask is 2, 3 and 2 gives 2, and the error reports source as missing.
        if (3 != 3 and mask) {
            throwMissingFieldException(mask, 3, _descriptor)
            throw NullPointerException()
        }
        // source!! is non-null here because bit 1 guarantees that element 0 was decoded.
        return SourceRemovedEvent(source!!, index_)
    }

    override fun serialize(encoder: Encoder, value: SourceRemovedEvent) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // The serializer is built the same way as in deserialize, so both directions resolve
        // Source identically.
        val serializer = ContextualSerializer(
            Source::class,
            PolymorphicSerializer(Source::class, emptyArray()),
            arrayOf()
        )
        composite.encodeSerializableElement(descriptor, 0, serializer, value.source)
        // The index follows the source as a bare int, matching the descriptor order.
        composite.encodeIntElement(descriptor, 1, value.index)
        composite.endStructure(descriptor)
    }
}
