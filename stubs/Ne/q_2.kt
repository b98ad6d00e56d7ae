package Ne

/** Minified `kotlin.text.StringsKt`. */
object q_2 {
    /** `split$default(text, delimiters, ignoreCase = false, limit = 0)`; [mask] 6 = defaults for both. */
    fun I1(text: CharSequence, delimiters: Array<String>, limit: Int, mask: Int): List<String> =
        text.split(*delimiters, ignoreCase = false, limit = if (mask and 4 != 0) 0 else limit)

    /** `startsWith$default(text, prefix, ignoreCase)` */
    fun h1(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    /** `isBlank(text)` (called from Java, hence static) */
    @JvmStatic
    fun t1(text: CharSequence): Boolean = text.isBlank()

    /** `take(n)`, the count first as R8 passes it. */
    fun V1(n: Int, text: String): String = text.take(n)
}
