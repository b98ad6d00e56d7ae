package E0

/** Minified `androidx.compose.ui.internal.InlineClassHelperKt`. */
object a_2 {
    /** `throwIllegalStateException(message)` */
    fun b(message: String): Nothing = throw IllegalStateException(message)
}
