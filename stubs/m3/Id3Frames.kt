/*
 * The sub-frame arrays g of ChapterFrame and f of ChapterTocFrame are built anew from getSubFrame
 * on each read, so writing into one does not change the frame, unlike a direct read of media3's
 * own array.
 */
package m3

import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.BinaryFrame
import androidx.media3.extractor.metadata.id3.ChapterFrame
import androidx.media3.extractor.metadata.id3.ChapterTocFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.Id3Frame
import androidx.media3.extractor.metadata.id3.MlltFrame
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame

// Minified media3 ID3 frames (androidx.media3.extractor.metadata.id3) and their shrunk fields,
// lettered in declaration order after the base frame's id (a).

typealias i_2 = Id3Frame
typealias a_2 = ApicFrame
typealias b_2 = BinaryFrame
typealias c_2 = ChapterFrame
typealias d_2 = ChapterTocFrame
typealias e_2 = CommentFrame
typealias f_2 = GeobFrame
typealias k_2 = MlltFrame
typealias m_2 = PrivFrame
typealias n_2 = TextInformationFrame
typealias o_2 = UrlLinkFrame

/** `id` */
val Id3Frame.a: String get() = id

val ApicFrame.b: String get() = mimeType
val ApicFrame.c: String? get() = description
val ApicFrame.d: Int get() = pictureType
val ApicFrame.e: ByteArray get() = pictureData

val BinaryFrame.b: ByteArray get() = data

val ChapterFrame.b: String get() = chapterId
val ChapterFrame.c: Int get() = startTimeMs
val ChapterFrame.d: Int get() = endTimeMs
val ChapterFrame.e: Long get() = startOffset
val ChapterFrame.f: Long get() = endOffset

/** The sub-frames (private in media3; read through its public accessors). */
val ChapterFrame.g: Array<Id3Frame?> get() = Array(subFrameCount) { getSubFrame(it) }

val ChapterTocFrame.b: String get() = elementId
val ChapterTocFrame.c: Boolean get() = isRoot
val ChapterTocFrame.d: Boolean get() = isOrdered
val ChapterTocFrame.e: Array<String> get() = children

/** The sub-frames (private in media3; read through its public accessors). */
val ChapterTocFrame.f: Array<Id3Frame?> get() = Array(subFrameCount) { getSubFrame(it) }

val CommentFrame.b: String get() = language
val CommentFrame.c: String get() = description
val CommentFrame.d: String get() = text

val GeobFrame.b: String get() = mimeType
val GeobFrame.c: String get() = filename
val GeobFrame.d: String get() = description
val GeobFrame.e: ByteArray get() = data

val PrivFrame.b: String get() = owner
val PrivFrame.c: ByteArray get() = privateData

val TextInformationFrame.b: String? get() = description

/** `value` (the first of the values). */
@Suppress("DEPRECATION")
val TextInformationFrame.c: String get() = value

val UrlLinkFrame.b: String? get() = description
val UrlLinkFrame.c: String get() = url
