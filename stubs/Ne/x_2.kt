package Ne

/** Minified `kotlin.text.StringsKt` (`StringsKt__StringsJVMKt` part). */
object x_2 {
    /** `replace(oldChar, newChar)` */
    fun c1(text: String, oldChar: Char, newChar: Char): String = text.replace(oldChar, newChar)

    /** `equals(a, b, ignoreCase = true)` */
    fun X0(a: String?, b: String?): Boolean = a.equals(b, ignoreCase = true)
}
