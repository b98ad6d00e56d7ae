package app.serializers

import app.metadata.ChapterSubFrame
import kotlinx.serialization.Serializable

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
}
