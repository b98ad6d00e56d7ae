package language

/**
 * The `constrainAs` block of the language row's arrow (at the end of the row, centred
 * vertically). With the constraint layout stand-in it sets nothing.
 */
object ArrowConstraints : (Any?) -> Unit {
    val INSTANCE: ArrowConstraints get() = this

    override fun invoke(scope: Any?) {}
}
