/*
 * Converts an audio track removal event to and from a structure with one required element, track.
 * The track goes through ContextualSerializer for AudioTrack, so a serializer for that class has
 * to be registered in the serializers module in use. Decoding loops over the element indices the
 * format reports and sets bit 1 once track is read. It builds the event only when that bit is set.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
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

object AudioTrackRemovedSerializer : KSerializer<SourceEvent.AudioTrackRemoved> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioTrackRemoved", null, 1).apply {
            addElement("track", false)
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackRemoved) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // The track is written as a plain value, with no null form.
        output.encodeSerializableElement(serialDesc, 0, ContextualSerializer(AudioTrack::class, null, arrayOf()), value.track)
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackRemoved {
        val serialDesc = descriptor
        val composite = decoder.beginStructure(serialDesc)
        var track: AudioTrack? = null
        var shouldDecode = true
        var localBitMask = 0
        while (shouldDecode) {
            when (val index = composite.decodeElementIndex(serialDesc)) {
                -1 -> shouldDecode = false
                0 -> {
                    track = composite.decodeSerializableElement(
                        serialDesc, 0, ContextualSerializer(AudioTrack::class, null, arrayOf()), track
                    )
                    // Element 0 is the only one, so the mask is either 0 or 1, and the exact
                    // comparison below works the same as a bit test.
                    localBitMask = localBitMask or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDesc)
        if (1 != localBitMask) {
            throwMissingFieldException(localBitMask, 1, serialDesc)
        }
        // By here the mask check has already thrown if track was never decoded, so the assertion
        // only sees a decoded value.
        return SourceEvent.AudioTrackRemoved(track!!)
    }
}
