package cast

import app1001.common.domain.model.MediaAsset
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import org.json.JSONObject

/** Builds what the cast receiver loads for an asset. */
object CastMediaInfoBuilder {
    /**
     * [contentId] is the stream the receiver plays (its URL, or the id it resolves); live assets
     * are sent as live streams, everything else as buffered.
     */
    fun build(
        asset: MediaAsset,
        contentId: String,
        metadata: MediaMetadata,
        customData: JSONObject,
    ): MediaInfo {
        val streamType = if (asset.isExcludedFromProgress()) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED
        val builder = MediaInfo.Builder(contentId.ifEmpty { asset.id })
            .setStreamType(streamType)
            .setContentType(contentType(contentId))
            .setMetadata(metadata)
            .setCustomData(customData)
        if (asset.duration > 0 && streamType == MediaInfo.STREAM_TYPE_BUFFERED) builder.setStreamDuration(asset.duration * 1000)
        return builder.build()
    }

    /** The manifest's MIME type, from the URL's path ending. */
    private fun contentType(url: String): String {
        val path = url.substringBefore('?').lowercase()
        return when {
            path.endsWith(".m3u8") -> "application/x-mpegURL"
            path.endsWith(".mpd") -> "application/dash+xml"
            else -> "video/mp4"
        }
    }
}
