/*
 * Converts the player's audio-track-added source event to and from a one-element structure whose
 * only field, track, goes through a contextual AudioTrack serializer. Decoding fails with a
 * missing-field error if track never arrives, and encoding always writes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.event.SourceEvent.AudioTrackAdded as AudioTrackAddedEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioTrackAddedEventSerializer : KSerializer<AudioTrackAddedEvent> {
    /**
     * No generated serializer is linked, which is why the second argument is null, and the single
     * element is required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioTrackAdded",
        null,
        1
    ).apply {
        addElement("track", false)
    }

    override fun deserialize(decoder: Decoder): AudioTrackAddedEvent {
        val _descriptor = descriptor
        var index: Int
        val composite = decoder.beginStructure(_descriptor)
        var track: AudioTrack? = null
        var mask = 0
        lab@ do {
            index = composite.decodeElementIndex(_descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@lab
                }
                0 -> {
                    // ContextualSerializer with no fallback looks up an AudioTrack serializer in
                    // the decoder's serializers module, so decoding fails if none is registered
                    // there.
                    track = composite.decodeSerializableElement(
                        _descriptor,
                        0,
                        ContextualSerializer(AudioTrack::class, null, arrayOf()),
                        track
                    )
                    // Only one element exists, so setting mask to 1 rather than or-ing in the bit
                    // is enough.
                    mask = 1
                }
                else -> throw UnknownFieldException(index)
            }
        } while (true)
        composite.endStructure(_descriptor)
        // mask is 1 only if element 0 was decoded, so track holds a decoded value when track!!
        // runs.
        if (mask == 1) {
            return AudioTrackAddedEvent(track!!)
        } else {
            // throwMissingFieldException reports the elements whose bits are absent from mask. The
            // NullPointerException after it is reached only if that call returns normally.
            throwMissingFieldException(mask, 1, _descriptor)
            throw NullPointerException()
        }
    }

    override fun serialize(encoder: Encoder, value: AudioTrackAddedEvent) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // A new contextual serializer is built on each call and resolves against the encoder's
        // module, the same way deserialize does.
        val serializer = ContextualSerializer(AudioTrack::class, null, arrayOf())
        composite.encodeSerializableElement(descriptor, 0, serializer, value.track)
        composite.endStructure(descriptor)
    }
}
