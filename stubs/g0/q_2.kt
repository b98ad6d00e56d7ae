@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package g0

import androidx.compose.runtime.snapshots.Snapshot

/** Minified `Snapshot.Companion` (its thread-snapshot members are Compose-internal). */
object q_2 {
    /** `currentThreadSnapshot` */
    fun c(): Snapshot? = Snapshot.currentThreadSnapshot

    /** `makeCurrentNonObservable(snapshot)` */
    fun d(snapshot: Snapshot?): Snapshot? = Snapshot.makeCurrentNonObservable(snapshot)

    /** `restoreNonObservable(previous, nonObservable, observer)` */
    fun f(previous: Snapshot?, nonObservable: Snapshot?, observer: ((Any) -> Unit)?) =
        Snapshot.restoreNonObservable(previous, nonObservable, observer)
}

/** `readObserver` */
fun Snapshot.e(): ((Any) -> Unit)? = readObserver
