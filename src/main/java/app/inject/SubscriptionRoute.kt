package app.inject

import app.activation.events.MainEvent
import app1001.common.domain.model.Media
import app1001.common.domain.model.subscription.canPlay
import cast.CastAssetInfo
import cast.CastMediaInfoBuilder
import cast.CastViewModel
import com.google.android.gms.cast.MediaMetadata
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import mediaassets.AssetUtils
import mobile.app.Mobile1001Activity
import org.json.JSONObject

/**
 * Casts [media] when the user's subscription covers it; otherwise opens the how-to-watch
 * (subscription) flow for it. [source] names the screen the play came from; [assetInfo] is
 * worked out from the asset when null. The continuation argument is unused.
 */
class SubscriptionRoute(
    val media: Media,
    val activity: Mobile1001Activity,
    val source: String?,
    val assetInfo: CastAssetInfo?,
    val castViewModel: CastViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mainViewModel = activity.mainViewModel()
        val asset = media.asset
        if (!mainViewModel.currentPremiumContentType().canPlay(asset.premiumContentType)) {
            mainViewModel.onEvent(MainEvent.HowToWatch(asset))
            return
        }
        val info = assetInfo ?: AssetUtils.checkAsset(asset)
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metadata.putString(MediaMetadata.KEY_TITLE, info.assetTitle)
        val mediaInfo = CastMediaInfoBuilder.build(asset, "", metadata, JSONObject().put("assetId", asset.id))
        // While the receiver plays the title (pendingMedia), the main screen saves its progress.
        castViewModel.cast(mediaInfo, info)
    }
}
