package id

/** `kotlin.Unit` as the compiled lambdas return it (`Unit.INSTANCE`). */
object AppUnit {
    val INSTANCE: Unit = Unit
}
