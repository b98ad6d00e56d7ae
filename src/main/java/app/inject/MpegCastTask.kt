/*
 * Builds a Cast movie load for a DASH stream and hands it to the cast view model. The asset id,
 * pid and protectionScheme go along as JSON custom data.
 */
package app.inject

import app1001.common.domain.model.Media
import app1001.common.domain.model.MpegStreamDetails
import cast.CastAssetInfo
import cast.CastMediaInfoBuilder
import cast.CastViewModel
import com.google.android.gms.cast.MediaMetadata
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import mobile.app.Mobile1001Activity
import org.json.JSONObject
import timber.log.Timber

/**
 * Casts a partner (Starzplay) MPEG-DASH stream: the receiver resolves the stream from the
 * partner's programme id and protection scheme in [details]. The continuation argument is unused.
 */
class MpegCastTask(
    val activity: Mobile1001Activity,
    val details: MpegStreamDetails,
    val assetInfo: CastAssetInfo,
    val castViewModel: CastViewModel,
    val media: Media,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the whole cast runs in one pass with no retry.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val asset = media.asset
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metadata.putString(MediaMetadata.KEY_TITLE, assetInfo.assetTitle)
        val customData = JSONObject()
            .put("assetId", asset.id)
            .put("pid", details.pid)
            .put("protectionScheme", details.protectionScheme)
        // details.pid is passed as the builder's second argument, where SubscriptionRoute passes
        // an empty string.
        val mediaInfo = CastMediaInfoBuilder.build(asset, details.pid, metadata, customData)
        // The result is only logged, so a failed cast raises nothing here.
        val result = castViewModel.cast(mediaInfo, assetInfo)
        Timber.d("MPEG cast of %s: %s", asset.id, result)
    }
}
