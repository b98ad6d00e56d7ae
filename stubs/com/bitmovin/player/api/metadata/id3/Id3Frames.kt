// Stand-in for the Bitmovin Player SDK (not served here): ID3 frames found in a stream, each with
// its four-letter frame [Id3Frame.id].
package com.bitmovin.player.api.metadata.id3

import com.bitmovin.player.api.metadata.Metadata

interface Id3Frame : Metadata.Entry {
    val id: String
}

/** An attached picture (APIC). */
class ApicFrame(
    val mimeType: String,
    val description: String?,
    val pictureType: Int,
    val pictureData: ByteArray,
) : Id3Frame {
    override val id: String get() = "APIC"
}

/** A frame whose content is kept as raw bytes. */
class BinaryFrame(override val id: String, val data: ByteArray) : Id3Frame

/** A chapter (CHAP) with its own frames (e.g. its title). Times in ms, offsets in bytes. */
class ChapterFrame(
    val chapterId: String,
    val startTimeMs: Int,
    val endTimeMs: Int,
    val startOffset: Long,
    val endOffset: Long,
    val subFrames: Array<Id3Frame>,
) : Id3Frame {
    override val id: String get() = "CHAP"
    val subFrameCount: Int get() = subFrames.size
}

/** A table of contents (CTOC) naming its [children] chapters. */
class ChapterTocFrame(
    val elementId: String,
    val isRoot: Boolean,
    val isOrdered: Boolean,
    val children: Array<String>,
    val subFrames: Array<Id3Frame>,
) : Id3Frame {
    override val id: String get() = "CTOC"
    val subFrameCount: Int get() = subFrames.size
}

/** A comment (COMM). */
class CommentFrame(val language: String, val description: String, val text: String) : Id3Frame {
    override val id: String get() = "COMM"
}

/** A general encapsulated object (GEOB). */
class GeobFrame(
    val mimeType: String,
    val filename: String,
    val description: String,
    val data: ByteArray,
) : Id3Frame {
    override val id: String get() = "GEOB"
}

/** Private data (PRIV) of [owner]. */
class PrivFrame(val owner: String, val privateData: ByteArray) : Id3Frame {
    override val id: String get() = "PRIV"
}

/** A text frame (T***, e.g. TIT2 title). */
class TextInformationFrame(override val id: String, val description: String?, val value: String) : Id3Frame

/** A URL frame (W***). */
class UrlLinkFrame(override val id: String, val description: String?, val url: String) : Id3Frame
