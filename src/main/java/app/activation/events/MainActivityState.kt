/*
 * Keeps all state of the main screen in one immutable value: dialog, sheet and prompt flags,
 * deep-link and pending sign-in targets, provider and grace-period details, Mika configuration and
 * splash progress. Code changes it by copying with new field values, as processMedia does when it
 * clears showConsentUserDialog inside state.update, so each reader gets a whole snapshot rather
 * than a half-edited object.
 */
package app.activation.events

import app1001.common.domain.model.Media
import app1001.common.domain.model.consent.ConsentUserResponse
import app1001.common.domain.model.isp.GracePeriodStatus
import app1001.common.domain.model.isp.RestrictionType
import app1001.common.domain.model.login.App1001CustomEnv
import app1001.common.domain.model.mika.MikaConfigurationResponse
import app1001.common.domain.model.subscription.PremiumContentType
import content.SelectedContent

/**
 * A default instance has every Boolean false, every String empty, every nullable field null,
 * restrictionType set to RestrictionType.None, mikaConfig a freshly constructed
 * MikaConfigurationResponse and mikaDictionary an empty map. As a data class, equality and copy
 * cover every constructor field, so two states differ when any single flag differs. The splash
 * fields isSplashComplete, isSplashCompleteWithDelay, isSplashNavigationComplete and
 * splashDelayPending are independent flags. tempMediaForConsent is likewise separate from
 * showConsentUserDialog: processMedia posts nothing while tempMediaForConsent is null, whatever
 * the dialog flag says.
 */
data class MainActivityState(
  val gracePeriodStatus: GracePeriodStatus? = null,
  val ispName: String = "",
  val contentProvider: String = "",

  val cloudinaryImageUrl: String = "",
  val userId: String = "",
  val isAppLoading: Boolean = false,
  val homeContentLoaded: Boolean = false,
  val showProceedToLoginDialog: Boolean = false,
  val backToContentDetails: Boolean = false,
  val assetId: String = "",
  val showConsentUserDialog: Boolean = false,
  val userConsentStatus: ConsentUserResponse? = null,
  val tempMediaForConsent: Media? = null,
  val expiredTime: String = "",
  val showLaligaPromotionDialog: Boolean = false,
  val isSplashCompleteWithDelay: Boolean = false,

  val startWithOnboardingFlow: Boolean= false,
  val showSubscriptionInfoModal: Boolean = false,
  val showStoreSubscribeSheet: Boolean = false,

  //mika Configuration
  val mikaConfig: MikaConfigurationResponse = MikaConfigurationResponse(),
  val mikaDictionary: Map<String, String> = emptyMap(),

  //restriction dialog
  val restrictionType: RestrictionType = RestrictionType.None,

  //different account dialog
  val showDifferentAccountDialog: Boolean = false,

  // deep link
  val deepLinkUserId: String = "",
  val deepLinkContentId: String = "",
  val deepLinkContentType: String = "",
  val deepLinkPremiumContentType: PremiumContentType? = null,

  // subscription deep link
  val pendingMySubscriptionDeepLink: Boolean = false,

  // QR approval
  val pendingQrApprovalToken: String = "",

  // Custom environment
  val hasCustomEnv: Boolean = false,
  val isSplashComplete: Boolean = false,
  val isSplashNavigationComplete: Boolean = false,
  val app1001CustomEnv: App1001CustomEnv = App1001CustomEnv(),
  val showVpnModal: Boolean = false,

  // Fields the main view model writes under the MainUiState name
  val showOnboarding: Boolean = false,
  val selectedContent: SelectedContent? = null,
  // content waiting for sign-in
  val pendingAssetId: String = "",
  val pendingAssetType: String = "",
  val pendingPremiumContentType: PremiumContentType? = null,
  val isRefreshPending: Boolean = false,
  // login prompt
  val showLoginPrompt: Boolean = false,
  val showSignUpPrompt: Boolean = false,
  val loginAssetId: String = "",
  val showUpdateDialog: Boolean = false,
  val showNotificationPrompt: Boolean = false,
  // offers
  val isExternalOfferVisible: Boolean = false,
  val isInAppOfferVisible: Boolean = false,
  val redeemCode: String = "",
  // splash held for a few seconds after start
  val splashDelayPending: Boolean = false,
  val signOutDialogShowing: Boolean = false,

  // Overlays of the main screen (the screen reads the fields above under its own names too:
  // restrictionType, gracePeriodStatus, contentProvider, userConsentStatus, showConsentUserDialog,
  // showSubscriptionInfoModal, showStoreSubscribeSheet)
  val isLoggedIn: Boolean = false,
  val showConfirmDialog: Boolean = false,
  val showChoiceDialog: Boolean = false,
  val showActionCard: Boolean = false,
  val assetTitle: String = "",
  val showProviderChangedDialog: Boolean = false,
  val isProviderChangeHandled: Boolean = false,
  val showLifecycleLauncher: Boolean = false
)
