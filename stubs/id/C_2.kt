package id

/** Minified `kotlin.Unit`; the compiled lambdas return its instance. */
object C_2 {
    /** `Unit.INSTANCE` */
    val a: Unit = Unit
}
