package app.serializers

import kotlinx.serialization.Serializable

/** An ID3 attached picture as the web player takes it; [type] names the metadata kind. */
@Serializable(with = ApicFrameSurrogateSerializer::class)
class ApicFrameSurrogate(
    val mimeType: String,
    val description: String?,
    val pictureType: Int,
    val pictureData: ByteArray,
    val id: String,
    val type: String = "ID3",
) {
    companion object {
        /** Builds a decoded frame; [seen] has bit i set for each element i that was read. */
        operator fun invoke(
            seen: Int,
            mimeType: String?,
            description: String?,
            pictureType: Int,
            pictureData: ByteArray?,
            id: String?,
            type: String?,
        ): ApicFrameSurrogate {
            checkSeen(seen, 0x3F, ApicFrameSurrogateSerializer.descriptor)
            return ApicFrameSurrogate(mimeType!!, description, pictureType, pictureData!!, id!!, type!!)
        }
    }
}
