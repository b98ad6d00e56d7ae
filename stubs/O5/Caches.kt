@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package O5

import android.graphics.Bitmap
import coil.memory.MemoryCache
import coil.memory.StrongMemoryCache
import coil.memory.WeakMemoryCache

/** Minified Coil `StrongMemoryCache` (internal to Coil). */
typealias g_2 = StrongMemoryCache

/** Minified Coil `WeakMemoryCache` (internal to Coil). */
typealias h_2 = WeakMemoryCache

/** Minified Coil `MemoryCache.Value`. */
typealias b_2 = MemoryCache.Value

/** `WeakMemoryCache.set(key, bitmap, extras, size)` */
fun WeakMemoryCache.g(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) =
    set(key, bitmap, extras, size)
