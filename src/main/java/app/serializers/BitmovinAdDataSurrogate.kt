package app.serializers

import kotlinx.serialization.Serializable

/** The media details of a Bitmovin ad; bitrates in bits per second. */
@Serializable(with = BitmovinAdDataSurrogateSerializer::class)
data class BitmovinAdDataSurrogate(
    val mimeType: String?,
    val bitrate: Int?,
    val minBitrate: Int?,
    val maxBitrate: Int?,
) {
    companion object {
        /** Builds decoded data; [seen] has bit i set for each element i that was read. */
        operator fun invoke(
            seen: Int,
            mimeType: String?,
            bitrate: Int?,
            minBitrate: Int?,
            maxBitrate: Int?,
        ): BitmovinAdDataSurrogate {
            checkSeen(seen, 0xF, BitmovinAdDataSurrogateSerializer.descriptor)
            return BitmovinAdDataSurrogate(mimeType, bitrate, minBitrate, maxBitrate)
        }
    }
}
