package filestore

import java.io.File
import java.util.concurrent.atomic.AtomicReference

/** A data store's terminal failure (DataStore's `Final` state). */
class StoreFailure(val cause: Throwable)

/**
 * DataStore's single-process store over [file], as its shutdown callback sees it: its state
 * (set once to a failure) and the set of files that have an open store, guarded by [LOCK].
 */
class FileStore(private val file: File) {
    val state = AtomicReference<Any?>(null)

    fun file(): File = file

    companion object {
        val LOCK = Any()
        val activeFiles: MutableSet<String> = LinkedHashSet()
    }
}
