package app.serializers

import com.bitmovin.player.api.metadata.id3.Id3Frame as ChapterSubFrame
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ArraySerializer

/**
 * Surrogate for a chapter frame. The private primary constructor lets the serializer set type from
 * input, while frames built in code go through the public constructor, which fixes type to "ID3".
 */
@Serializable
data class ChapterFrameSurrogate private constructor(
    val chapterId: String,
    val startTimeMs: Int,
    val endTimeMs: Int,
    val startOffset: Long,
    val endOffset: Long,
    val subFrames: Array<ChapterSubFrame>,
    val subFrameCount: Int,
    val id: String?,
    val type: String,
) {
    // Frames created in code are always of type "ID3".
    constructor(
        chapterId: String,
        startTimeMs: Int,
        endTimeMs: Int,
        startOffset: Long,
        endOffset: Long,
        subFrames: Array<ChapterSubFrame>,
        subFrameCount: Int,
        id: String?,
    ) : this(chapterId, startTimeMs, endTimeMs, startOffset, endOffset, subFrames, subFrameCount, id, "ID3")

    companion object {
        /** Per-element serializers built on first use; only the sub-frames (index 5) need one. */
        @OptIn(ExperimentalSerializationApi::class)
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null,
            // Sub-frames are written by their concrete frame class.
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ArraySerializer(ChapterSubFrame::class, PolymorphicSerializer(ChapterSubFrame::class))
            },
            null, null, null,
        )

        /** Builds a decoded frame; [seen] has bit i set for each element i that was read. */
        operator fun invoke(
            seen: Int,
            chapterId: String?,
            startTimeMs: Int,
            endTimeMs: Int,
            startOffset: Long,
            endOffset: Long,
            subFrames: Array<ChapterSubFrame>?,
            subFrameCount: Int,
            id: String?,
            type: String?,
        ): ChapterFrameSurrogate {
            checkSeen(seen, 0x1FF, ChapterFrameSurrogateSerializer.descriptor)
            return ChapterFrameSurrogate(chapterId!!, startTimeMs, endTimeMs, startOffset, endOffset, subFrames!!, subFrameCount, id, type!!)
        }
    }
}
