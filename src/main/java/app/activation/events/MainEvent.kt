/*
 * Lists, as one sealed hierarchy, every request the main screen and the launcher activity can hand
 * to MainViewModel.onEvent, so a when expression over MainEvent must cover every subtype. Requests
 * without arguments are data objects, and requests with arguments are data classes, which compare
 * by value. Initialize and ActivityCreated are open classes instead, so two of them with the same
 * arguments are still unequal, and they can be subclassed. No event here does any work itself:
 * each only carries the arguments its handler reads.
 */
package app.activation.events

import access.LoginRequest
import android.app.Activity
import android.content.Context
import app1001.common.domain.model.Media
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.isp.ContentProviderMetadata
import app1001.common.domain.model.isp.ContentProviderType
import app1001.common.domain.model.subscription.PremiumContentType
import app1001.common.domain.model.telecoms.TelecomsActivationStep
import coil.ImageLoader
import navigation.BottomNavState

/** What the main screen and the launcher activity ask of [MainViewModel.onEvent]. */
sealed class MainEvent {
    /** Wires the configuration store to the screen; the launch prefetch loads images with [imageLoader]. */
    open class Initialize(val context: Context, val imageLoader: ImageLoader) : MainEvent()

    /** Prefetches content after [initialDelay] ms, then every [period] ms. */
    data class SchedulePrefetch(val initialDelay: Long, val period: Long) : MainEvent()
    /**
     * Besides the media, carries a free-form source string; as a data class, two PlayMedia events
     * with equal media and source compare equal.
     */
    data class PlayMedia(val media: Media, val source: String) : MainEvent()
    data class SelectBottomNavItem(val item: BottomNavState) : MainEvent()
    data object RetryPendingContent : MainEvent()
    data object DismissLoginPrompt : MainEvent()
    data object PurchaseSucceeded : MainEvent()
    data object PurchaseFailed : MainEvent()
    /**
     * Carries which provider's dialog closed and whether it was confirmed; DismissContentProvider
     * has no payload, so a handler learns neither from it.
     */
    data class ContentProviderDialogClosed(val type: ContentProviderType, val confirmed: Boolean) : MainEvent()
    data object DismissContentProvider : MainEvent()

    /** The launcher activity was created. */
    open class ActivityCreated(val activity: Activity) : MainEvent()
    /**
     * Carries the AppInfo to check; the comparison itself belongs to the handler.
     */
    data class CheckAppVersion(val appInfo: AppInfo) : MainEvent()
    data class OpenContentProvider(val metadata: ContentProviderMetadata) : MainEvent()
    data object ConfirmLoginPrompt : MainEvent()
    /**
     * Carries both the asset to return to and an autoPlay flag, unlike ConfirmLoginPrompt, which
     * has no payload.
     */
    data class OpenLoginFromPrompt(val assetId: String, val autoPlay: Boolean) : MainEvent()

    /** Content of these packages was refused to the user. */
    data class RestrictionReceived(val value: PremiumContentType?) : MainEvent()
    data object ClearRestriction : MainEvent()
    data object RefreshIspStatus : MainEvent()
    data object IspExitClicked : MainEvent()
    data object GoToSupercellAppClicked : MainEvent()
    /**
     * Nested here it is MainEvent.DismissIspDialog, a payload-free object. Elsewhere in this
     * package the bare name DismissIspDialog means the top-level ActivationEvent class with a
     * position and a duration, so the qualifier matters when matching events.
     */
    data object DismissIspDialog : MainEvent()
    data object DismissTelecomsDialog : MainEvent()
    data object RequestTelecomsCheck : MainEvent()
    /**
     * The only telecoms event besides StartTelecomsActivation that carries data; the other
     * telecoms events name a step and carry nothing.
     */
    data class TelecomsInputChanged(val value: String) : MainEvent()
    data object ResendTelecomsCode : MainEvent()
    data object SubmitTelecomsCode : MainEvent()
    data object ConfirmTelecomsActivation : MainEvent()
    data object CheckTelecomsEligibility : MainEvent()
    data object CancelTelecomsActivation : MainEvent()
    data class HowToWatch(val asset: MediaAsset) : MainEvent()
    /**
     * Unlike OpenLoginFromPrompt, it carries the asset type and a full LoginRequest along with the
     * asset id.
     */
    data class LoginForContent(val assetId: String, val assetType: String, val request: LoginRequest) : MainEvent()
    /**
     * SelectB2bProvider, ViewB2bProvider and ClickB2bProvider each carry the same single
     * providerId, so a handler can tell them apart only by their type.
     */
    data class SelectB2bProvider(val providerId: String) : MainEvent()
    data class ViewB2bProvider(val providerId: String) : MainEvent()
    data class ClickB2bProvider(val providerId: String) : MainEvent()
    data class EnterB2bCode(val code: String) : MainEvent()
    data object B2bBack : MainEvent()
    data object B2bClose : MainEvent()
    data object B2bContinue : MainEvent()
    data object B2bSubscribe : MainEvent()
    data object B2bRetry : MainEvent()
    data object B2bHelp : MainEvent()
    /**
     * Carries three arguments: a source, a platform and a TelecomsActivationStep.
     */
    data class StartTelecomsActivation(
        val source: String,
        val platform: String,
        val step: TelecomsActivationStep,
    ) : MainEvent()
    data object FamilyModeClicked : MainEvent()
    /**
     * SubmitFamilyPin and ChangeFamilyPin both carry one pin string, so only the event type
     * separates the two.
     */
    data class SubmitFamilyPin(val pin: String) : MainEvent()
    data class ChangeFamilyPin(val pin: String) : MainEvent()
    data object DismissFamilyMode : MainEvent()
    data object ResetFamilyPin : MainEvent()
    data object ConfirmDialogAccepted : MainEvent()

    /** [option] is the id of the profile picked in the confirmation dialog. */
    data class ConfirmDialogOptionSelected(val option: String) : MainEvent()
    data object ConfirmDialogDismissed : MainEvent()
    data object ProviderPromptClosed : MainEvent()
    data object ProviderPromptCancelled : MainEvent()
    data object ProviderPromptSkipped : MainEvent()
    data object ReloadConfiguration : MainEvent()
    data object DisableSafeMode : MainEvent()
    data object SafeModeCompleted : MainEvent()

    /** An analytics event the screen names itself. */
    data class TrackEvent(val name: String, val properties: Map<String, String> = emptyMap()) : MainEvent()
    data class SetFullScreen(val isFullScreen: Boolean) : MainEvent()
    /**
     * The fromB2b flag is the only argument; it lets one event serve openings from the partner
     * flow and from elsewhere.
     */
    data class OpenSubscriptionScreen(val fromB2b: Boolean) : MainEvent()
    data object RenewIspClicked : MainEvent()
    data object RefreshSubscription : MainEvent()
    data class ActivateIsp(val code: String) : MainEvent()
    data class StartWatchingLiga(val contentId: String) : MainEvent()
    data class LaLigaPopupClosed(val declined: Boolean) : MainEvent()
    data object OnboardingFinished : MainEvent()
    data object DismissUpdateDialog : MainEvent()
    data object DismissNotificationPrompt : MainEvent()
    data class HandleDeepLink(val link: String) : MainEvent()
    data class ShowOffer(val visible: Boolean) : MainEvent()
    data class SetExternalOffer(val visible: Boolean) : MainEvent()
    data class SetRedeemCode(val code: String) : MainEvent()
    data object ClearRedeemCode : MainEvent()
    /**
     * RequestLoginForRefresh and RequestLogin carry the same LoginRequest; the type is all that
     * tells them apart.
     */
    data class RequestLoginForRefresh(val request: LoginRequest) : MainEvent()
    data class RequestLogin(val request: LoginRequest) : MainEvent()
    data object DismissLoginRequired : MainEvent()
    data object ConfirmLoginRequired : MainEvent()
    data object Logout : MainEvent()

    /** The launcher activity goes away: the player analytics plugin bound to it is released. */
    data object ReleasePlayerAnalytics : MainEvent()
    /**
     * Three payload-free events for the VPN message; a handler that must react to each of them has
     * to match all three.
     */
    data object VpnMessageDismissed : MainEvent()
    data object VpnMessageSwiped : MainEvent()
    data object VpnMessageClosed : MainEvent()
    data class PurchaseRequested(val assetId: String) : MainEvent()
    data class TrackScreen(val screenName: String) : MainEvent()
}
