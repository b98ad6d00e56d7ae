package Se

/** Minified `kotlinx.coroutines.Dispatchers` as the ktor receive pipeline reads it. */
object T_2 {
    /** `Dispatchers.Unconfined` */
    val b: kotlinx.coroutines.CoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.Unconfined
}
