package coroutines.context

/** The context of a coroutine scope: its job and dispatcher. */
typealias AppCoroutineContext = kotlin.coroutines.CoroutineContext
