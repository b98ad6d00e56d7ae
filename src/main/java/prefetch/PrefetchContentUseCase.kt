package prefetch

import kotlinx.coroutines.delay

/**
 * Prefetches the start content (navigation containers and their images). [prefetchContent] is
 * one pass, bound by the DI component to the content prefetcher with the current configuration.
 */
class PrefetchContentUseCase(private val prefetchContent: suspend () -> Unit) {

    suspend fun prefetch() {
        prefetchContent()
    }

    /** One pass now, then one every [period] ms for as long as the caller's coroutine lives. */
    suspend fun prefetch(period: Long) {
        while (true) {
            prefetchContent()
            if (period <= 0L) return
            delay(period)
        }
    }
}
