@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package C2

import coil.disk.DiskLruCache

/** Minified Coil `DiskLruCache.Editor` (internal to Coil). */
typealias I_2 = DiskLruCache.Editor

/** The cache the editor belongs to (its outer instance). */
val DiskLruCache.Editor.d: DiskLruCache
    get() = javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(this) as DiskLruCache

/** `complete(success)` (private in Coil, so called by reflection). */
fun DiskLruCache.Editor.d(success: Boolean) {
    javaClass.getDeclaredMethod("complete", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(this, success)
}

/** `entry` */
val DiskLruCache.Editor.b: DiskLruCache.Entry
    get() = entry
