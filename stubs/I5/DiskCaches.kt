@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package I5

import coil.disk.DiskCache
import coil.disk.DiskLruCache

// Coil's disk cache (internal to Coil) as the merged editor commit reads it.

/** Minified Coil `DiskLruCache`. */
typealias f_2 = DiskLruCache

/** Minified Coil `DiskLruCache.Entry`. */
typealias b_2 = DiskLruCache.Entry

/** Minified Coil `RealDiskCache.RealSnapshot`, used through its interface. */
typealias h_2 = DiskCache.Snapshot

/** `Entry.key` */
val DiskLruCache.Entry.a: String
    get() = key

/** `DiskLruCache.get(key)`: the entry's snapshot, or null (typed loosely: the snapshot class is Coil-internal). */
fun DiskLruCache.g(key: String): Any? = get(key)

/** `RealSnapshot(snapshot)` (a private class of Coil, so made by reflection). */
@Suppress("UNUSED_PARAMETER")
fun h_2(snapshot: Any, marker: Int): DiskCache.Snapshot {
    val type = Class.forName("coil.disk.RealDiskCache\$RealSnapshot")
    val constructor = type.getDeclaredConstructor(DiskLruCache.Snapshot::class.java).apply { isAccessible = true }
    return constructor.newInstance(snapshot) as DiskCache.Snapshot
}
