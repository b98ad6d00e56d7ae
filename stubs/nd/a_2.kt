package nd

/** Minified `kotlin.coroutines.intrinsics.CoroutineSingletons`: the suspension marker. */
object a_2 {
    /** `COROUTINE_SUSPENDED`, the value a suspending call returns when it did suspend. */
    val COROUTINE_SUSPENDED: Any
        get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
