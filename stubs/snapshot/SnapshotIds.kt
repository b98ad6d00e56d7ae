package snapshot

/**
 * The ids of nested snapshots and the lock they are taken under. The runtime's own counter is
 * private to it, so ids are numbered here, above any the runtime hands out at start.
 */
object SnapshotIds {
    val lock = Any()
    var nextId = 1_000_000
}
