@file:OptIn(ExperimentalSerializationApi::class)

package app.serializers

import com.bitmovin.player.api.metadata.id3.Id3Frame
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.serializer

/** An ID3 table of contents (CTOC) as the web player takes it; [type] names the metadata kind. */
@Serializable(with = ChapterTocFrameSurrogateSerializer::class)
class ChapterTocFrameSurrogate(
    val elementId: String,
    val isRoot: Boolean,
    val isOrdered: Boolean,
    val children: Array<String>,
    val subFrames: Array<Id3Frame>,
    val subFrameCount: Int,
    val id: String,
    val type: String = "ID3",
) {
    companion object {
        private val serializers: Array<Lazy<KSerializer<Any>>> = arrayOf(
            lazyChild { String.serializer() },
            lazyChild { Boolean.serializer() },
            lazyChild { Boolean.serializer() },
            lazyChild { ArraySerializer(String.serializer()) },
            // Sub-frames are written by their concrete frame class.
            lazyChild { ArraySerializer(Id3Frame::class, PolymorphicSerializer(Id3Frame::class)) },
            lazyChild { Int.serializer() },
            lazyChild { String.serializer() },
            lazyChild { String.serializer() },
        )

        /** One serializer per element index, built on first use. */
        fun lazySerializers(): Array<Lazy<KSerializer<Any>>> = serializers

        /** Builds a decoded frame; [seen] has bit i set for each element i that was read. */
        operator fun invoke(
            seen: Int,
            elementId: String?,
            isRoot: Boolean,
            isOrdered: Boolean,
            children: Array<String>?,
            subFrames: Array<Id3Frame>?,
            subFrameCount: Int,
            id: String?,
            type: String?,
        ): ChapterTocFrameSurrogate {
            checkSeen(seen, 0xFF, ChapterTocFrameSurrogateSerializer.descriptor)
            return ChapterTocFrameSurrogate(elementId!!, isRoot, isOrdered, children!!, subFrames!!, subFrameCount, id!!, type!!)
        }
    }
}
