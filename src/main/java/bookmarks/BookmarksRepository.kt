package bookmarks

import app1001.common.domain.model.AuthState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/** How far into [contentId] the user got, in seconds, at [updatedAt] (wall-clock ms). */
data class Bookmark(
    val contentId: String,
    val positionSeconds: Long,
    val durationSeconds: Long,
    val updatedAt: Long,
)

/** Sends bookmarks to the user's account on the backend. */
fun interface BookmarksRemote {
    suspend fun saveBookmarks(bookmarks: List<Bookmark>)
}

/**
 * Playback positions. The player writes them locally as it goes; [flushLocalBookmarks] sends the
 * ones not yet sent to the backend, which keeps them only for a signed-in user.
 */
class BookmarksRepository(
    private val authState: StateFlow<AuthState>,
    private val remote: BookmarksRemote,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    /** The current sign-in state. */
    val session: AuthState get() = authState.value

    private val _bookmarks = MutableStateFlow<Map<String, Bookmark>>(emptyMap())

    /** Every known bookmark by content id. */
    val bookmarks: StateFlow<Map<String, Bookmark>> = _bookmarks.asStateFlow()

    /** Content ids changed since the last successful flush. */
    private val unsent = mutableSetOf<String>()

    fun saveLocal(bookmark: Bookmark) {
        _bookmarks.update { it + (bookmark.contentId to bookmark) }
        synchronized(unsent) { unsent += bookmark.contentId }
    }

    /** The saved position of [contentId] in seconds, or null when there is none. */
    fun position(contentId: String): Long? = _bookmarks.value[contentId]?.positionSeconds

    /** Sends the unsent bookmarks; a failed send keeps them for the next flush. */
    fun flushLocalBookmarks() {
        val batch = synchronized(unsent) {
            val ids = unsent.toList()
            unsent.clear()
            ids.mapNotNull { _bookmarks.value[it] }
        }
        if (batch.isEmpty()) return
        scope.launch {
            try {
                remote.saveBookmarks(batch)
            } catch (e: Exception) {
                Timber.d(e, "Bookmark flush failed")
                synchronized(unsent) { unsent += batch.map { it.contentId } }
            }
        }
    }
}

/** Hands local bookmarks on to the account once the user is signed in. */
class SyncBookmarksUseCase(val repository: BookmarksRepository)
