package w2

import androidx.media3.exoplayer.RendererCapabilities

/** Minified media3 `RendererCapabilities` statics. */
object f_2 {
    /** `RendererCapabilities.create(formatSupport, adaptiveSupport, tunnelingSupport, hardwareAccelerationSupport)` */
    fun c(formatSupport: Int, adaptiveSupport: Int, tunnelingSupport: Int, hardwareAccelerationSupport: Int): Int =
        RendererCapabilities.create(formatSupport, adaptiveSupport, tunnelingSupport, hardwareAccelerationSupport, 0)
}
