/*
 * Encode-only serializer for the CueExit event. It copies the cue's timing, text, styled text,
 * HTML, image and toCueData() result into a CueEventSurrogate and writes that with the surrogate's
 * serializer. Its descriptor reuses the surrogate's layout under the serial name
 * "PlayerEvent.CueExit", and decoding always throws NotImplementedError.
 */
package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.CueExit
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object CueExitSerializer : KSerializer<CueExit> {
    override val descriptor: SerialDescriptor =
        SerialDescriptor("PlayerEvent.CueExit", CueEventSurrogate.serializer().descriptor)

    override fun deserialize(decoder: Decoder): CueExit = throw NotImplementedError(
        "Deserializing PlayerEvent.CueExit not implemented"
    )

    /**
     * The arguments are passed by position, so they must follow the order of the CueEventSurrogate
     * constructor's parameters.
     */
    override fun serialize(encoder: Encoder, value: CueExit) =
        encoder.encodeSerializableValue(CueEventSurrogate.serializer(), CueEventSurrogate(
            value.cue.startTime,
            value.cue.endTime,
            value.cue.text,
            value.cue.styledText,
            value.cue.html,
            value.cue.image,
            value.cue.toCueData()
        ))
}
