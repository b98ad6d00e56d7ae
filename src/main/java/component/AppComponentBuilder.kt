package component

import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.util.Logger

/**
 * Collects the parts of the image loader and builds it with Coil's ImageLoader.Builder. Parts left
 * null take Coil's defaults.
 */
class AppComponentBuilder(private val context: Context) {
    /** The memory cache, made on first use. */
    var primaryProvider: Lazy<Any?>? = null

    /** The disk cache, made on first use. */
    var secondaryProvider: Lazy<Any?>? = null

    /** Interceptors, mappers, keyers, fetchers and decoders added to Coil's own. */
    var dependencies: ComponentRegistry? = null

    /** Where the loader logs its requests. */
    var config: Logger? = null

    fun build(): ImageLoader {
        val builder = ImageLoader.Builder(context)
        primaryProvider?.let { memory -> builder.memoryCache { memory.value as MemoryCache? } }
        secondaryProvider?.let { disk -> builder.diskCache { disk.value as DiskCache? } }
        dependencies?.let { builder.components(it) }
        config?.let { builder.logger(it) }
        return builder.build()
    }
}
