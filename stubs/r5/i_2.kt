package r5

import androidx.media3.common.Format
import androidx.media3.extractor.text.DefaultSubtitleParserFactory
import androidx.media3.extractor.text.SubtitleParser

/**
 * R8-merged media3 factory class; [kind] 11 is media3's `DefaultSubtitleParserFactory`, the only
 * kind the code builds, to which it hands every call on.
 */
class i_2(val kind: Int) : SubtitleParser.Factory {

    private val factory = DefaultSubtitleParserFactory()

    override fun supportsFormat(format: Format): Boolean = factory.supportsFormat(format)

    override fun getCueReplacementBehavior(format: Format): Int = factory.getCueReplacementBehavior(format)

    override fun create(format: Format): SubtitleParser = factory.create(format)

    /** `supportsFormat(format)` */
    fun m(format: Format): Boolean = supportsFormat(format)

    /** `getCueReplacementBehavior(format)` */
    fun a(format: Format): Int = getCueReplacementBehavior(format)

    /** `create(format)` */
    fun e(format: Format): SubtitleParser = create(format)
}
