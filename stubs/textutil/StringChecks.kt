package textutil

/** kotlin `StringsKt`. */
object StringChecks {
    fun endsWith(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)
}
