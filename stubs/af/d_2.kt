package af

/** Minified `kotlinx.coroutines.CoroutineDispatcher`. */
typealias d_2 = kotlinx.coroutines.CoroutineDispatcher
