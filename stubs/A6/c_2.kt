package A6

import android.content.Context
import com.airbnb.lottie.network.LottieNetworkCacheProvider
import java.io.File

/** Lottie's network cache folder provider: the app cache's "lottie_network_cache" ([b] the context). */
class c_2(@JvmField val b: Context) : LottieNetworkCacheProvider {
    override fun getCacheDir(): File = File(b.cacheDir, "lottie_network_cache")
}
