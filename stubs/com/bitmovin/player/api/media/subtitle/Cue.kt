// Stand-in for the Bitmovin Player SDK (not served here): one subtitle cue. Times in seconds.
package com.bitmovin.player.api.media.subtitle

import android.graphics.Bitmap
import com.bitmovin.player.api.media.subtitle.vtt.VttProperties

class Cue(
    val startTime: Double,
    val endTime: Double,
    val text: String? = null,
    val styledText: CharSequence? = null,
    val html: String? = null,
    /** Picture of an image-based subtitle (e.g. DVB or PGS). */
    val image: Bitmap? = null,
    val vtt: VttProperties = VttProperties(),
) {
    /** The cue's WebVTT settings, as the web UI positions the cue with them. */
    fun toCueData(): VttProperties = vtt
}
