package unnamed

import app.ads.PlayerEngine
import app.callbacks.DispatchLambda
import app.config.AppConfig
import app.events.PlayEvent
import app.lottie.MultiDelegate
import app.lottie.TypeBuilderAdapter
import app.media.MediaUtils
import app.reporting.TelecomsSection
import app.source.SourceWrapper
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.Episode
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.PlaybackPreferences
import app1001.common.domain.model.account.UserType
import app1001.common.domain.model.device.DeviceInfo
import app1001.common.domain.model.subscription.isFree
import com.npaw.NpawPlugin
import com.npaw.NpawPluginProvider
import com.npaw.analytics.video.VideoAdapter
import com.npaw.analytics.video.VideoOptions
import com.npaw.bitmovin.BitmovinAdAdapter
import com.npaw.bitmovin.BitmovinAdapter
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Tracks video playback analytics with the NPAW SDK.
 */
internal class PlaybackAnalyticsTracker(
    val player: PlayerEngine,
    private val deviceInfo: DeviceInfo,
    private val services: TypeBuilderAdapter,
    private val appConfig: AppConfig
) {

    /**
     * May yield null, and then trackNewPlayback returns without configuring anything.
     */
    val pluginProvider: () -> NpawPlugin? = NpawPluginProvider::getInstance
    // Holds the current NPAW video tracking adapter instance.
    private var videoAdapter: VideoAdapter? = null

    init {
        // Registered once per tracker instance, when it is constructed.
        player.on(PlayEvent::class, DispatchLambda(this, 9)::invoke)
    }

    /**
     * Initializes or re-initializes the NPAW tracker for a new media asset.
     */
    suspend fun trackNewPlayback(    asset: MediaAsset?,
                                     user: AuthState) {
        // Setup failures are caught here and logged or reported rather than passed to the caller.
        try {
            // With no plugin, any previous adapter stays attached and unchanged.
            val npawPlugin = pluginProvider() ?: return

            // Current playback preferences, read once for this playback.
            val subscription = ((services.target as MultiDelegate).value as Flow<*>).first() as PlaybackPreferences

            // Global analytics options
            val options = npawPlugin.analyticsOptions.apply {
                // Relatively static app and user info should be set globally.
                setAppName("1001")
                setAppReleaseVersion(appConfig.APP_VERSION)
                // Username and user id always receive the same value, with a fixed placeholder for
                // anyone not logged in.
                setUsername(
                    (if (user is AuthState.LoggedIn) user.userId
                    else "kAnonymousUserSessionId")
                )
                setUserId(
                    (if (user is AuthState.LoggedIn) user.userId
                    else "kAnonymousUserSessionId")
                )
                setUserType(when{
                    user.isLoggedIn() -> {
                        when{
                            // Free is checked before ISP, so a free ISP subscriber reports as
                            // LoggedIn.
                            subscription.userSubscriptionType.isFree() -> UserType.LoggedIn
                            subscription.isIspSubscription -> UserType.SubscribedISP
                            else -> UserType.SubscribedDirectConsumer
                        }
                    }
                    else -> UserType.Guest
                }.name)
                setDeviceId(deviceInfo.id)
                setDeviceModel(deviceInfo.model)
                setDeviceOsName(deviceInfo.os)
                setDeviceOsVersion(deviceInfo.osVersion)
                setDeviceType(deviceInfo.type.toString())
                setDeviceBrand(deviceInfo.brand)
            }

            // Options of this asset
            val videoOptions = VideoOptions.Builder<VideoOptions>().build().apply {
                setTitle(asset?.displayTitle ?: "")
                setContentEpisodeTitle((asset as? Episode)?.title ?: "")
                // Joined with the default ", " separator, e.g. "Drama, Comedy"; null when the
                // asset or its genres are null.
                setContentGenre(asset?.genres?.joinToString(transform = GenreNameSelector.NAME_SELECTOR))
                // "0" for non-episodes, null when there is no asset.
                setContentSeason(asset?.let { if (it is Episode) it.seasonNumber.toString() else "0" })
                setContentDuration((asset?.let { MediaUtils.getDurationSeconds(it) }))
                setContentType((asset?.let { MediaUtils.getContentType(it).name }))
                setContentIsLiveNoSeek(asset?.let { MediaUtils.isLive(it) } ?: false)
                setContentLanguage(subscription.localeCode)
                // Only live assets report a channel, taken from their display title.
                setContentChannel(if (asset != null && MediaUtils.isLive(asset)) asset.displayTitle else "" )
                setContentId(asset?.let { it.id })
                val drm = (player?.source as SourceWrapper?)?.config?.drmConfig
                // A source with a DRM configuration is reported as widevine; "none" when the
                // source or its DRM configuration is missing.
                setContentDrm(if (drm == null) "none" else "widevine")
                // Null when there is no asset.
                setContentPackage(asset?.premiumContentType?.packageType?.toString())
                setContentPlaybackType(asset?.contentTier)
            }

            // A new video adapter
            // If a tracker for a previous asset exists, destroy it.
            videoAdapter?.destroy()

            // Build a new adapter configured for the new asset and attach it to the player.
            videoAdapter = npawPlugin.videoBuilder()
                .setPlayerAdapter(BitmovinAdapter(player))
                .setAdAdapter(BitmovinAdAdapter(player))
                .setOptions(videoOptions)
                .build()
        } catch (t: Throwable) {
            try {
                // Cancellation is neither logged nor reported.
                if (t !is CancellationException) {
                    Timber.tag("runCatchingWithLog").e(t, "Error: %s", t.message)
                    TelecomsSection.report(null, t)
                }
            } catch (t1: Throwable) {
                // A failure while logging or reporting is reported in turn.
                TelecomsSection.report(null, t1)
            }
        }




    }
}
