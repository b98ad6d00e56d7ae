package app.inject

import android.content.Context
import coil.disk.DiskCache
import coil.memory.MemoryCache

/**
 * Makes one of the image loader's caches on first use; [kind] 0 is the memory cache, 1 the disk
 * cache.
 */
class AppModuleProvider(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // A quarter of the memory the app may use.
        0 -> MemoryCache.Builder(context).maxSizePercent(0.25).build()
        // Up to 2% of the disk, in the app's cache folder so the system may clear it.
        else -> DiskCache.Builder()
            .directory(context.cacheDir.resolve("image_cache"))
            .maxSizePercent(0.02)
            .build()
    }
}
