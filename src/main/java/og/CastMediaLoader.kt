/*
 * Starts casting the current content from a player activity. It reads the content state once and
 * fetches a content token only for Starzplay assets that have streaming details. It then builds
 * the cast media info with metadata and custom data and starts the cast, with autoplay, at the
 * local player's position. Any result other than OK closes the activity.
 */
package og

import app1001.common.domain.model.Media
import cast.CastAssetInfo
import cast.CastMediaInfoBuilder
import castsession.CastResult
import mobile.feature.player.brightcove.BitmovinPlayerActivity
import playback.PlaybackOptions
import timber.log.Timber

// Resolves the cast media/drm state, starts the cast session at the current position and finishes the activity when the cast was not accepted
suspend fun CastMediaLoader(activity: BitmovinPlayerActivity) {
    // Takes one reading of the state, so later changes are not seen during this call.
    val state = activity.playerViewModel.contentFlag().value
    val media: Media = state.media ?: return
    val asset = media.asset
    val streaming = asset.mpegStreamingDetails
    val token = if (asset.premiumContentType.isStarzplay == true && streaming != null) {
        // A failed token fetch becomes null through getOrNull, so the cast still starts, just
        // without a token.
        activity.getStarzplayContentToken.dispatch(streaming.protectionScheme, streaming.pid).getOrNull()
    } else { null }
    val contentId = state.contentId
    // A missing player gives position 0; the Long is narrowed to Int when passed to startCast.
    val startPositionMs = activity.playerView.player?.currentTime?.toLong() ?: 0L
    val result = activity.castDelegate.startCast(
        mediaInfo = CastMediaInfoBuilder.build(
            asset,
            contentId,
            CastNavAction.buildMetadata(media, activity.stringResourceProvider),
            PlaybackOptions.customData(
                asset.premiumContentType.isStarzplay == true, asset.premiumContentType.isWide == true,
                state.streamToken, token, activity.drmConfiguration,
            ),
        ),
        startPositionMs = startPositionMs.toInt(),
        autoPlay = true,
        assetInfo = CastAssetInfo(assetId = asset.id, assetTitle = asset.title),
    )
    Timber.d("VDKCastSession cast result $result")
    if (result != CastResult.OK) activity.finish()
}
