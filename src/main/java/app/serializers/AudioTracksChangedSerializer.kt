/*
 * Converts the AudioTracksChanged event to and from a structure holding the old and the new list
 * of audio tracks. Each track goes through a ContextualSerializer of AudioTrack, so the format's
 * serializers module must supply the track serializer. Decoding records each element seen in a bit
 * mask and fails unless both lists were present, and neither list may be null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.SourceEvent.AudioTracksChanged
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioTracksChangedSerializer : KSerializer<AudioTracksChanged> {
    /**
     * One list serializer is built when the object initializes and serves the descriptor and both
     * elements, so the descriptor and the encoded data agree on the list's shape.
     */
    private val AudioTrackListSerializer: KSerializer<List<AudioTrack>> =
        ListSerializer(ContextualSerializer(AudioTrack::class))

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioTracksChanged"
    ) {
        element("oldAudioTracks", AudioTrackListSerializer.descriptor)
        element("newAudioTracks", AudioTrackListSerializer.descriptor)
    }

    override fun deserialize(decoder: Decoder): AudioTracksChanged {
        var bitMask0 = 0x00
        var oldAudioTracks: List<AudioTrack>? = null
        var newAudioTracks: List<AudioTrack>? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    // decodeSerializableElement returns a non-null list, so once bit 0x01 or 0x02
                    // is set the matching variable holds a list, possibly an empty one.
                    0 -> oldAudioTracks =
                        decodeSerializableElement(descriptor, index, AudioTrackListSerializer, oldAudioTracks)
                            .also { bitMask0 = bitMask0 or 0x01 }
                    1 -> newAudioTracks =
                        decodeSerializableElement(descriptor, index, AudioTrackListSerializer, newAudioTracks)
                            .also { bitMask0 = bitMask0 or 0x02 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Input with newAudioTracks but no oldAudioTracks gives mask 0x02, which fails this test,
        // so reaching the constructor means both bits are set.
        if (bitMask0 and 0x03 != 0x03) throwMissingFieldException(bitMask0, 0x03, descriptor)

        // The not-null assertions cannot fail here, because the mask check above guarantees both
        // lists were assigned.
        return AudioTracksChanged(
            oldAudioTracks = oldAudioTracks!!,
            newAudioTracks = newAudioTracks!!
        )
    }

    override fun serialize(encoder: Encoder, value: AudioTracksChanged) =
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, AudioTrackListSerializer, value.oldAudioTracks)
            encodeSerializableElement(descriptor, 1, AudioTrackListSerializer, value.newAudioTracks)
        }
}
