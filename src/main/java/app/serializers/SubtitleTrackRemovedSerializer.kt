/*
 * Converts a subtitle track removal event to and from a structure with a single required element,
 * subtitle. That element is handled by ContextualSerializer for SubtitleTrack, so that class needs
 * a serializer in the active serializers module. Decoding reads indices until the end marker and
 * sets bit 1 when subtitle is decoded. It throws a missing-field exception if the structure closed
 * without it.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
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

object SubtitleTrackRemovedSerializer : KSerializer<SourceEvent.SubtitleTrackRemoved> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackRemoved", null, 1).apply {
            addElement("subtitle", false)
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackRemoved) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // The track is written as a non-null value; this element has no null form.
        output.encodeSerializableElement(serialDesc, 0, ContextualSerializer(SubtitleTrack::class, null, arrayOf()), value.subtitle)
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackRemoved {
        val serialDesc = descriptor
        val composite = decoder.beginStructure(serialDesc)
        var subtitle: SubtitleTrack? = null
        var shouldDecode = true
        var localBitMask = 0
        while (shouldDecode) {
            when (val index = composite.decodeElementIndex(serialDesc)) {
                -1 -> shouldDecode = false
                0 -> {
                    subtitle = composite.decodeSerializableElement(
                        serialDesc, 0, ContextualSerializer(SubtitleTrack::class, null, arrayOf()), subtitle
                    )
                    // With one element the mask can only be 0 or 1, so the exact comparison below
                    // works as a bit test; a duplicate key keeps the last track.
                    localBitMask = localBitMask or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDesc)
        if (1 != localBitMask) {
            throwMissingFieldException(localBitMask, 1, serialDesc)
        }
        // Reached only with the bit set, so subtitle holds a decoded track.
        return SourceEvent.SubtitleTrackRemoved(subtitle!!)
    }
}
