package coroutines

/** Something that owns a coroutine scope. */
typealias CoroutineScopeHolder = kotlinx.coroutines.CoroutineScope
