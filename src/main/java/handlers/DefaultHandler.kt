package handlers

import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageResult
import timber.log.Timber

/** The image loader's own interceptor. */
object DefaultHandler {
    /** Loads each image as asked and logs the ones that fail, with the address asked for. */
    @JvmField
    val a: Interceptor = object : Interceptor {
        override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
            val result = chain.proceed(chain.request)
            if (result is ErrorResult) {
                Timber.tag("ImageLoader").w(result.throwable, "Image failed: %s", chain.request.data)
            }
            return result
        }
    }
}
