/*
 * Writes an ID3 chapter frame by copying its fields into a ChapterFrameSurrogate and encoding that
 * with the surrogate's serializer.
 */
package app.serializers

import com.bitmovin.player.api.metadata.id3.ChapterFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ChapterFrameSerializer : KSerializer<ChapterFrame> {
    /**
     * Reusing the surrogate's descriptor keeps the declared shape equal to what serialize actually
     * writes.
     */
    override val descriptor: SerialDescriptor = ChapterFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): ChapterFrame {
        throw NotImplementedError("Deserializing ChapterFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: ChapterFrame) {
        val id = value.id
        val title = value.chapterId
        val startTimeMs = value.startTimeMs
        val endTimeMs = value.endTimeMs
        val startOffset = value.startOffset
        val endOffset = value.endOffset
        val subFrames = value.subFrames
        val subFrameCount = value.subFrameCount

        // The arguments are positional: chapterId fills the first parameter and id the last, so
        // this order must follow the surrogate's constructor.
        val chapterFrameSurrogate =
            ChapterFrameSurrogate(title, startTimeMs, endTimeMs, startOffset, endOffset, subFrames, subFrameCount, id)

        encoder.encodeSerializableValue(ChapterFrameSurrogate.serializer(), chapterFrameSurrogate)
    }
}
