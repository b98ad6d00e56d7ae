package W5

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import java.io.InputStream
import java.util.zip.ZipInputStream

/** Minified Lottie `LottieResult` of a composition. */
typealias n_2 = LottieResult<LottieComposition>

/** The result's composition (`getValue()`), null on failure. */
val LottieResult<LottieComposition>.a: LottieComposition?
    get() = value

/** Minified Lottie `LottieCompositionFactory`. */
object e_2 {
    /** `fromZipStreamSync(context, stream, cacheKey)` */
    fun d(context: Context, stream: ZipInputStream, cacheKey: String?): LottieResult<LottieComposition> =
        LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey)

    /** `fromJsonInputStreamSync(stream, cacheKey)` */
    fun b(stream: InputStream, cacheKey: String?): LottieResult<LottieComposition> =
        LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey)
}
