package D

/** Minified foundation-layout `InlineClassHelperKt`. */
object a_2 {
    /** `throwIllegalArgumentException(message)` */
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
