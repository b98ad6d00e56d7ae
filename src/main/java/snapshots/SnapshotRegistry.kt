package snapshots

/**
 * The Compose runtime's global snapshot lock and its list of apply observers
 * (androidx.compose.runtime.snapshots.SnapshotKt), which the runtime keeps to itself.
 */
object SnapshotRegistry {
    private val snapshotKt: Class<*> = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt")

    val lock: Any
        get() = snapshotKt.getMethod("getLock").invoke(null)!!

    @Suppress("UNCHECKED_CAST")
    var observers: List<Any?>
        get() = snapshotKt.getDeclaredField("applyObservers").apply { isAccessible = true }.get(null) as List<Any?>
        set(value) {
            snapshotKt.getDeclaredField("applyObservers").apply { isAccessible = true }.set(null, value)
        }
}
