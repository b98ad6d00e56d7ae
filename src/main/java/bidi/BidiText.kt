package bidi

import androidx.core.text.BidiFormatter

/** Wraps text so it keeps its own direction inside a layout of the other direction. */
object BidiText {
    /** Loaded before the title is wrapped (the formatter's rules). */
    val instance: BidiFormatter get() = BidiFormatter.getInstance()

    /** [text] wrapped for a right-to-left ([rtl]) or left-to-right layout. */
    fun wrap(text: String, rtl: Boolean): String = BidiFormatter.getInstance(rtl).unicodeWrap(text)
}
