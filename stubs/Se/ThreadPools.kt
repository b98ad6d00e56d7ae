package Se

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Minified provider of the DI graph's io dispatcher: kotlinx `Dispatchers.IO`. */
object ThreadPools {
    val io: CoroutineDispatcher
        get() = Dispatchers.IO
}
