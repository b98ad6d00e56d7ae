package Ne

/** Minified `kotlin.text.StringsKt`. */
object q_2 {
    /** `split$default(text, delimiters, ignoreCase = false, limit = 0)`; [mask] 6 = defaults for both. */
    fun I1(text: CharSequence, delimiters: Array<String>, limit: Int, mask: Int): List<String> =
        text.split(*delimiters, ignoreCase = false, limit = if (mask and 4 != 0) 0 else limit)

    /** `startsWith$default(text, prefix, ignoreCase)` */
    fun h1(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
