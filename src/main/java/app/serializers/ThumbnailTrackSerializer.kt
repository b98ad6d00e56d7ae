package app.serializers

import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Maps ThumbnailTrack through ThumbnailTrackSurrogate, so its wire shape is the surrogate's.
 */
internal object ThumbnailTrackSerializer : KSerializer<ThumbnailTrack> {
    override val descriptor: SerialDescriptor = ThumbnailTrackSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): ThumbnailTrack {
        val data = decoder.decodeSerializableValue(ThumbnailTrackSurrogate.serializer())

        // With no id, the track's own default id is used rather than passing null; an absent
        // default flag counts as false. A null url throws NullPointerException in either branch.
        if (data.id == null) {
            return ThumbnailTrack(data.url!!, isDefault = data.default == true)
        }
        return ThumbnailTrack(data.url!!, id = data.id, isDefault = data.default == true)
    }

    override fun serialize(encoder: Encoder, value: ThumbnailTrack) {
        val data = ThumbnailTrackSurrogate(value.url, value.id, value.isDefault)

        encoder.encodeSerializableValue(ThumbnailTrackSurrogate.serializer(), data)
    }
}
