/*
 * Encodes the PlaylistTransition event as two required Source elements, from and to, and rebuilds
 * the event from them. from goes through PolymorphicSerializer, so the format's serializers module
 * must register the concrete Source types. to uses ContextualSerializer, which first looks for a
 * serializer registered for Source in that module and falls back to the same polymorphic one. Both
 * methods pair each index with the same serializer, so a value written by serialize reads back
 * through the matching path.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.PlaylistTransition as PlaylistTransitionEvent
import com.bitmovin.player.api.source.Source as PlayerSource
import app.util.HashUtils
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

object PlaylistTransitionSerializer : KSerializer<PlaylistTransitionEvent> {
    /**
     * createDescriptor supplies the first element, from, and addElement appends to, giving indices
     * 0 and 1.
     */
    override val descriptor: SerialDescriptor = HashUtils.createDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.PlaylistTransition",
        null,
        2,
        "from",
        false,
    ).apply {
        addElement("to", false)
    }

    override fun deserialize(decoder: Decoder): PlaylistTransitionEvent {
        var input = 0
        // state receives from and index receives to.
        var state: PlayerSource? = null
        var index: PlayerSource? = null
        var complete = true
        val decodeBegin = decoder.beginStructure(descriptor)
        while (complete) {
            when (val i = decodeBegin.decodeElementIndex(descriptor)) {
                DECODE_DONE -> complete = false
                0 -> {
                    state = (decodeBegin.decodeSerializableElement(
                        descriptor,
                        0,
                        PolymorphicSerializer(PlayerSource::class),
                        state,
                    ))
                    input = input or 0x1
                }
                1 -> {
                    index = (decodeBegin.decodeSerializableElement(
                        descriptor,
                        1,
                        ContextualSerializer(PlayerSource::class, PolymorphicSerializer(PlayerSource::class), emptyArray()),
                        index,
                    ))
                    input = input or 0x2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        decodeBegin.endStructure(descriptor)
        // Mask 3 requires both bits. A transition missing to, for example, leaves input at 1 and
        // throws.
        if (3 != (input and 3)) throwMissingFieldException(input, 3, descriptor)
        return PlaylistTransitionEvent(from = state!!, to = index!!)
    }

    override fun serialize(encoder: Encoder, value: PlaylistTransitionEvent) {
        val encodeBegin = encoder.beginStructure(descriptor)
        encodeBegin.encodeSerializableElement(descriptor, 0, PolymorphicSerializer(PlayerSource::class), value.from)
        // The contextual lookup happens at encode time, so a module serializer registered for
        // Source replaces the polymorphic default for to only.
        encodeBegin.encodeSerializableElement(descriptor, 1, ContextualSerializer(PlayerSource::class, PolymorphicSerializer(PlayerSource::class), emptyArray()), value.to)
        encodeBegin.endStructure(descriptor)
    }
}
