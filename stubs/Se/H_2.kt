package Se

/** Minified `kotlinx.coroutines.CoroutineScope`. */
typealias H_2 = kotlinx.coroutines.CoroutineScope
