package Ne

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy

/**
 * Load error handling of the media loads: media3's default policy (retries, then exclusion of the
 * failing track). [source] is what a merged variant was made from; [kind] tells them apart.
 */
class ItemProvider(
    val source: Any?,
    val kind: Int,
) : l by DefaultLoadErrorHandlingPolicy() {
    constructor(kind: Int) : this(null, kind)
}
