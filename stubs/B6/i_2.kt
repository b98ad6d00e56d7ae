package B6

/** R8-merged `kotlin.LazyKt` statics. */
object i_2 {
    /** `lazy(initializer)` */
    fun <T> D(initializer: () -> T): Lazy<T> = lazy(initializer)
}
