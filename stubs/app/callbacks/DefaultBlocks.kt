package app.callbacks

/** ktor's empty configuration block, which a client's engine configuration starts with. */
object DefaultBlocks {
    val DEFAULT: kotlin.jvm.internal.Lambda<Unit> = object : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {
        override fun invoke(p1: Any?) = Unit
    }
}
