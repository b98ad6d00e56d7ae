/*
 * Renders the app's main overlays on top of the navigation graph. MainScreen collects the
 * MainViewModel state flows and composes dialogs, sheets, banners and blocking screens from their
 * flags. It sends user actions back as MainActivityEvent through processEvent, or as MainEvent and
 * activation events through onEvent. MainScreenContent runs MainScreen inside the caller's
 * composition. It starts collectors that turn view-model event streams into the activity's play
 * and open-URL callbacks, and it provides the pending deep link to everything it composes. The
 * remaining top-level helpers cover geometry, seek-mode mapping, JSON decoding, attribute lookup,
 * analytics data merging and shadows.
 */
package app.main.ui

import account.ActivationActions
import app.subscription.ui.ActivationCodeInput
import activation.ProvideSharedViewModel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.activation.events.MainEvent
import app.activation.events.MediaLoadAction
import app.activation.events.WebPaymentEvent
import app.effects.LocalPendingDeepLink
import app.ui.helpers.UiUtils
import app1001.common.domain.model.Media
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.isp.ExternalAppMetadata
import coil.ImageLoader
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import managers.PostLoginAction
import model.PlayTrailerAction
import androidx.navigation.compose.currentBackStackEntryAsState
import app1001.common.domain.model.isp.ContentProviderType
import app1001.common.domain.model.isp.RestrictionType
import app1001.common.feature.main.MainActivityEvent
import b2b.B2bHelpDialog
import com.bitmovin.analytics.api.CustomData
import com.bitmovin.player.api.SeekMode
import confirm.ConfirmDialog
import consent.DsiConsentScreen
import dialogs.ChoiceDialog
import dialogs.YangoActivationCodeInput
import dsi.DsiBlockingScreen
import errors.ErrorDialog
import io.ktor.server.logging.mdcProvider
import io.ktor.util.AttributeKey
import isp.ActivationErrorBanner
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import launcher.LifecycleBrowserLauncher
import listing.ListingScreen
import mainscreen.MainScreens
import app.activation.events.MainViewModel
import app.activation.events.ActivationViewModel
import app.activation.events.OnTelecomsOtpCodeChanged
import app.navigation.B2bStateComposable
import app.player2.PlayerActionDispatcher
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import isp.IspOfferDialog
import permission.DsiPermissionScreen
import provider.ProviderChangedDialog
import splash.SplashContent
import subscription.SubscribeBottomSheet
import telecoms.StoreBottomSheet
import telecoms.TelecomsSection
import terms.TermsScreen
import tod.TodActivationCodeInput
import tv.app1001.android.R
import w2.f0_2

/**
 * Composes all overlays on every recomposition, and each one decides from its own flag whether
 * anything shows. Only the safe-mode warning and the b2b partner picker are left out of the
 * composition entirely while their flag is false.
 */
@Composable
fun MainScreen(
    viewModel: MainViewModel,
    navController: NavController,
) {
    // The context is used only by the splash content.
    val context = LocalContext.current

    // Reading the back stack entry as state makes currentRoute recompute after each navigation, so
    // the permission screen below reacts to leaving the "splash" route.
    val backStackEntry by navController.currentBackStackEntryAsState()

    // Each flow is collected only while the lifecycle is at least STARTED. In the background the
    // overlays keep their last values, and a new value in any of these flows recomposes the whole
    // MainScreen.
    val mainActivityState by viewModel.mainState.collectAsStateWithLifecycle()
    val splashInProgress by viewModel.isShowSplash.collectAsStateWithLifecycle()
    val skipStoreSheetState by viewModel.showStoreSheet.collectAsStateWithLifecycle()
    val activationState by viewModel.isp.collectAsStateWithLifecycle()
    val telecomsState by viewModel.telecomsState.collectAsStateWithLifecycle()
    val asset by viewModel.asset.collectAsStateWithLifecycle()
    val consentFlowState by viewModel.fetchUserConsentState.collectAsStateWithLifecycle()
    val safeModeState by viewModel.safeMode.collectAsStateWithLifecycle()
    val subscriptionState by viewModel.subscriptionState.collectAsStateWithLifecycle()
    val accountConfigurationState by viewModel.dataSaver.collectAsStateWithLifecycle()
    val b2bState by viewModel.b2bState.collectAsStateWithLifecycle()

    // The route is null until the graph has a destination, and null is not "splash", so the
    // permission screen is not blocked by the route during that moment.
    val currentRoute = backStackEntry?.destination?.route

    // A single function reference serves as the dispatcher for most callbacks below. Events that
    // are not MainActivityEvent go through viewModel.onEvent instead.
    val tokenStatus = viewModel::processEvent

    // Splash and activation banner use the same enter and exit transition combination, so both
    // animate alike.
    AnimatedVisibility(
        visible = splashInProgress,
        enter = u.r_2.e(3, null) + u.r_2.a(13) + u.r_2.b(1),
        exit = u.r_2.f(3, null) + u.r_2.d() + u.r_2.c(),
    ) {
        // The store sheet flag passes through to the splash, so the splash can react to it while
        // it is showing.
        SplashContent(context = context, storeSheetState = skipStoreSheetState)
    }

    AnimatedVisibility(
        visible = activationState.isActivationError,
        enter = u.r_2.e(3, null) + u.r_2.a(13) + u.r_2.b(1),
        exit = u.r_2.f(3, null) + u.r_2.d() + u.r_2.c(),
    ) {
        // The banner receives the dispatcher itself, so any event it emits reaches processEvent
        // unchanged.
        ActivationErrorBanner(onEvent = tokenStatus)
    }

    // The three provider inputs read one map keyed by ContentProviderType. A provider missing from
    // the map counts as false and its dialog stays hidden. All three share
    // isActivationButtonLoading, so a loading state shows on whichever of them is visible.
    ActivationCodeInput(
        onShow = activationState.showContentProviderDialog[ContentProviderType.OSN] ?: false,
        onSubmit = { tokenStatus(MainActivityEvent.OnOsnActivationSubmit) },
        onDismiss = { tokenStatus(MainActivityEvent.OnOsnActivationDismiss) },
        onReopen = { tokenStatus(MainActivityEvent.OnOsnActivationReopen(it)) },
        isActionLoading = activationState.isActivationButtonLoading,
    )
    YangoActivationCodeInput(
        onShow = activationState.showContentProviderDialog[ContentProviderType.YANGO] ?: false,
        onSubmit = { tokenStatus(MainActivityEvent.OnYangoActivationSubmit) },
        onDismiss = { tokenStatus(MainActivityEvent.OnYangoActivationDismiss) },
        onReopen = { tokenStatus(MainActivityEvent.OnYangoActivationReopen(it)) },
        isActionLoading = activationState.isActivationButtonLoading,
    )
    TodActivationCodeInput(
        onShow = activationState.showContentProviderDialog[ContentProviderType.TOD] ?: false,
        onSubmit = { tokenStatus(MainActivityEvent.OnTodActivationSubmit) },
        onDismiss = { tokenStatus(MainActivityEvent.OnTodActivationDismiss) },
        onReopen = { tokenStatus(MainActivityEvent.OnTodActivationReopen(it)) },
        isActionLoading = activationState.isActivationButtonLoading,
    )

    // The telecoms callbacks are split between two paths. OTP text changes, resend and status
    // checks go to onEvent, and every other telecoms action goes to processEvent.
    TelecomsSection(
        telecomsState = telecomsState,
        onDismiss = { tokenStatus(MainActivityEvent.OnTelecomsDismiss) },
        onDismissChoiceDialog = { tokenStatus(MainActivityEvent.OnTelecomsChoiceDialogDismiss(it)) },
        onChain = { tokenStatus(MainActivityEvent.OnTelecomsChain) },
        onVerification = { tokenStatus(MainActivityEvent.OnTelecomsVerification) },
        onShowChoiceDialog = { tokenStatus(MainActivityEvent.OnTelecomsShowChoiceDialog) },
        onSkipTelecomsFlow = { tokenStatus(MainActivityEvent.OnSkipTelecomsFlow) },
        onCodeChange = { viewModel.onEvent(OnTelecomsOtpCodeChanged(it)) },
        onResend = { viewModel.onEvent(MainEvent.ResendTelecomsCode) },
        onCheckStatus = { viewModel.onEvent(MainEvent.RequestTelecomsCheck) },
    )

    ConfirmDialog(
        isVisible = mainActivityState.showConfirmDialog,
        onDismiss = { tokenStatus(MainActivityEvent.OnConfirmDismiss) },
        onConfirm = { tokenStatus(MainActivityEvent.OnConfirmCancel) },
    )

    ChoiceDialog(
        isVisible = mainActivityState.showChoiceDialog,
        onErrorDismiss = { tokenStatus(MainActivityEvent.OnChoiceDialogDismiss) },
        onProceedSubscribe = { tokenStatus(MainActivityEvent.OnProceedSubscribe) },
    )

    // Data collection shows only for a GeneralRestriction. The provider name comes from the same
    // restrictionType, through premiumContentType.packageType.
    TermsScreen(
        termsVersion = asset,
        newContentProvider = mainActivityState.restrictionType.premiumContentType.packageType,
        showDataCollection = mainActivityState.restrictionType is RestrictionType.GeneralRestriction,
        onConfirm = { tokenStatus(MainActivityEvent.OnTermsConfirm) },
        onReview = { tokenStatus(MainActivityEvent.OnTermsReview) },
    )

    // The TOD register option is offered only when the restriction is a TODRestriction.
    ListingScreen(
        showTODRegister = mainActivityState.restrictionType is RestrictionType.TODRestriction,
        onLogOut = { tokenStatus(MainActivityEvent.OnLogOut) },
    )

    // The permission screen needs all three conditions: the consent flow state is true, the user
    // is logged in, and the route is not "splash".
    DsiPermissionScreen(
        show = consentFlowState && currentRoute != "splash" && mainActivityState.isLoggedIn
    )

    // The second value of the activation pair must be a String at run time; the cast throws
    // ClassCastException for anything else, including null. No cancel handler is passed.
    ActivationActions(
        activationState = accountConfigurationState.isVisible,
        token = accountConfigurationState.activation.second as String,
        onSave = { tokenStatus(MainActivityEvent.OnActivationSave) },
        onDismiss = { tokenStatus(MainActivityEvent.OnActivationDismiss(it)) },
        onCancel = null,
    )

    ProvideSharedViewModel(
        isSharedViewModel = subscriptionState,
        showActionCard = mainActivityState.showActionCard,
        onShowSubscriptionScreen = { viewModel.showSubscriptionScreen() },
    )

    // The dialog is composed only while the flag is set. Once processEvent clears it, the dialog
    // leaves the composition and its state is dropped.
    if (safeModeState.showSafeModeWarningDialog) {
        ErrorDialog(
            title = R.string.safeModeWarningTitle,
            onErrorDismiss = { tokenStatus(MainActivityEvent.OnSafeModeWarningDismiss) },
            onDismiss = { tokenStatus(MainActivityEvent.OnSafeModeWarningClose) },
        )
    }

    // Copying the value into a local lets the null check and the value handed to the screen refer
    // to the same snapshot. The blocking screen shows only when the user is logged in and a grace
    // period status exists.
    val gracePeriod = mainActivityState.gracePeriodStatus
    DsiBlockingScreen(
        showDsiBlockingScreen = mainActivityState.isLoggedIn && gracePeriod != null,
        gracePeriod = gracePeriod,
        ispName = mainActivityState.ispName,
        contentProviderName = mainActivityState.contentProvider,
        skipDsiFlow = { tokenStatus(MainActivityEvent.OnSkipDsiFlow) },
        onRetryDsi = { tokenStatus(MainActivityEvent.OnRetryDsi) },
        onReportFailedDsi = { tokenStatus(MainActivityEvent.OnReportFailedDsi) },
        onDismiss = { tokenStatus(MainActivityEvent.OnDsiBlockingDismiss) },
    )

    // The age is null when no media waits for consent, when that media has no asset, or when
    // showConsentUserDialog is false. For example, a pending asset with a code and the flag off
    // gives null.
    DsiConsentScreen(
        consentUserResponse = mainActivityState.userConsentStatus,
        assetTitle = mainActivityState.assetTitle,
        age = mainActivityState.tempMediaForConsent?.asset?.requiredConsentCode
            ?.takeIf { mainActivityState.showConsentUserDialog },
        onDismiss = { tokenStatus(MainActivityEvent.OnConsentDismiss(it)) },
        onAgree = { tokenStatus(MainActivityEvent.OnConsentAgree(it)) },
    )

    // The provider change dialog shows only if all three hold: it is requested, the user is logged
    // in, and the change has not been handled yet.
    ProviderChangedDialog(
        showRouteChangeDialog = mainActivityState.showProviderChangedDialog &&
            mainActivityState.isLoggedIn &&
            !mainActivityState.isProviderChangeHandled,
        onCancel = { tokenStatus(MainActivityEvent.OnProviderChangeCancel) },
        onContinue = { tokenStatus(MainActivityEvent.OnProviderChangeContinue) },
    )

    // listOfNotNull gives an empty list when there is no payment method or it has no ISP name, and
    // a one-element list otherwise.
    SubscribeBottomSheet(
        showSubscribeDialog = mainActivityState.showSubscriptionInfoModal,
        ispNames = listOfNotNull(subscriptionState.paymentMethod?.ispName),
        onConfirm = { tokenStatus(MainActivityEvent.OnSubscribeConfirm) },
        onDismiss = { tokenStatus(MainActivityEvent.OnSubscribeDismiss) },
    )

    StoreBottomSheet(
        showStoreSheet = mainActivityState.showStoreSubscribeSheet,
        onDismiss = { tokenStatus(MainActivityEvent.OnStoreSheetDismiss) },
    )

    // The launcher reports captcha results and its own dismissal as separate events, so
    // processEvent can tell them apart.
    LifecycleBrowserLauncher(
        showLauncher = mainActivityState.showLifecycleLauncher,
        onCaptchaSolved = { tokenStatus(MainActivityEvent.OnCaptchaSolved) },
        onCaptchaDismiss = { tokenStatus(MainActivityEvent.OnCaptchaDismiss) },
        onLifecycleLauncherDismiss = { tokenStatus(MainActivityEvent.OnLifecycleLauncherDismiss) },
    )

    // The partner picker of how-to-watch and of the plans' telco option, under its help dialog.
    if (b2bState.isVisible) {
        // Keyed on viewModel, so the dispatcher is built once per view-model instance and not on
        // every recomposition. It names the onEvent method of ActivationViewModel by name and JVM
        // signature.
        val onAction = remember(viewModel) {
            PlayerActionDispatcher(1, viewModel, ActivationViewModel::class.java, "onEvent", "onEvent(Lapp/activation/events/ActivationEvent;)V", 0, 5)
        }
        // B2bStateComposable returns a composable that is invoked in place with the current
        // composer, so it joins this composition at this point.
        B2bStateComposable(b2bState, onAction, 0, 0)(currentComposer, 0)
    }

    // The help dialog gets the whole b2bState and is composed whether or not the picker is
    // visible, so its own visibility rule lives inside it.
    B2bHelpDialog(
        b2bState = b2bState,
        viewAction = tokenStatus,
    )

    // These three dialogs take the view model itself and read their visibility from it. Only the
    // ISP offer also receives the login flag from here.
    IspOfferDialog(viewModel, mainActivityState.isLoggedIn)
    FamilyModePinDialog(viewModel)
    FamilyModeAwarenessDialog(viewModel)
}

/**
 * The launcher activity's root content in compiled form: the root navigation graph (splash, main,
 * init-error, maintenance) under the overlays of [MainScreen]. What the view model asks of the
 * activity goes to its callbacks: media to [playContent] (the player), web payment and partner
 * URLs to [openRedirectionUrl]; content waiting for sign-in plays when it comes back. The link
 * that opened the app ([screenState]) is handed to the main graph.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun MainScreenContent(
    appInfo: AppInfo,
    navController: NavHostController,
    imageLoader: ImageLoader,
    viewModel: MainViewModel,
    screenState: MutableState<Any?>,
    onAction: () -> Unit,
    askPermission: () -> Unit,
    openExternalApp: (ExternalAppMetadata) -> Unit,
    openRedirectionUrl: (String) -> Unit,
    playContent: (Media) -> Unit,
    composer: Composer,
    changed: Int,
) {
    // MainScreenContent is not itself composable, so it runs body by calling it as a (Composer,
    // Int) -> Unit, the run-time shape of a composable lambda, with the caller's composer and
    // changed mask. Each LaunchedEffect is keyed on viewModel. It restarts its collector when the
    // view model changes and cancels it when body leaves the composition.
    val body: @Composable () -> Unit = {
        LaunchedEffect(viewModel) { viewModel.playbackEvents.collect { playContent(it) } }
        LaunchedEffect(viewModel) {
            // Only PlayTrailerAction values reach the player here; other global actions are
            // ignored by this collector.
            viewModel.globalActions.filterIsInstance<PlayTrailerAction>().collect { playContent(it.media) }
        }
        LaunchedEffect(viewModel) {
            // Only OpenUrl web payment events open a browser URL; other web payment events are not
            // handled here.
            viewModel.webPaymentEvents.filterIsInstance<WebPaymentEvent.OpenUrl>().collect { openRedirectionUrl(it.url) }
        }
        LaunchedEffect(viewModel) { viewModel.contentProviderEvents.collect { openRedirectionUrl(it) } }
        LaunchedEffect(viewModel) {
            // Pending content arrives from two streams and is handled once per PlayContent action.
            // Each load is launched in viewModelScope rather than in the effect's scope, so a load
            // that has started keeps running if this effect is cancelled.
            merge(viewModel.pendingContentEvents, viewModel.pendingContentHandler.pendingActions)
                .filterIsInstance<PostLoginAction.PlayContent>()
                .collect { viewModel.viewModelScope.launch(block = MediaLoadAction(viewModel, it.assetId)) }
        }
        CompositionLocalProvider(LocalPendingDeepLink provides screenState) {
            // MainHost and MainScreen are both inside the provider, so either can read or clear
            // the pending deep link through LocalPendingDeepLink. MainScreen comes second, after
            // the host.
            MainScreens.MainHost(viewModel, appInfo)
            MainScreen(viewModel, navController)
        }
        // A link for another account: the user may sign out and sign in with that one.
        val mainState by viewModel.mainState.collectAsStateWithLifecycle()
        val hideDialog = { viewModel.eventPayloadHolder.state.update { it.copy(showDifferentAccountDialog = false) } }
        UiUtils.SwitchAccountDialog(
            showDialog = mainState.showDifferentAccountDialog,
            onDismiss = hideDialog,
            onSwitchAccount = {
                hideDialog()
                viewModel.onEvent(MainEvent.Logout)
                viewModel.requestLogin("", false, null)
            },
        )
    }
    (body as (Composer, Int) -> Unit).invoke(composer, changed)
}

// Builds a rounded rectangle that uses the same corner radius on all four corners.
fun cornerRadii(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    cornerRadius: CornerRadius,
): RoundRect {
    // The radius is rebuilt from both x and y, so an elliptical radius such as (8f, 4f) stays
    // elliptical on every corner.
    val radius = CornerRadius(cornerRadius.x, cornerRadius.y)
    // The RoundRect argument order is left, top, right, bottom, then the top-left, top-right,
    // bottom-right and bottom-left radii.
    return RoundRect(left, top, right, bottom, radius, radius, radius, radius)
}

/**
 * The when has no else branch, so it must cover every SeekMode value. A new SeekMode value would
 * stop this from compiling until it is mapped.
 */
internal fun SeekMode.toSeekModeEnum(): f0_2 = when (this) {
    SeekMode.ExactPlayerSeek -> f0_2.c
    SeekMode.ApproximatePlayerSeek -> f0_2.f
    SeekMode.ExactFragmentSeek -> f0_2.d
    SeekMode.ApproximateFragmentSeek -> f0_2.e
}

/**
 * The safe cast yields null for any other decoder, and the elvis then throws
 * IllegalStateException. The message names the actual decoder class to show which format was used.
 */
internal fun Decoder.asJsonDecoder(): JsonDecoder {
    return this as? JsonDecoder
        ?: throw IllegalStateException("This serializer can be used only with Json format." + "Expected Decoder to be JsonDecoder, got ${this::class}")
}

// Returns the first attribute value of the wanted type, or its default instance when none is stored.
fun nc.a_2.findAttributeOrDefault(): vc.a_2 {
    // Keys are tried in the order allKeys returns them. The unchecked cast only lets getOrNull
    // accept every key, and values of another type turn into null through as? and are skipped. So
    // the first value that casts wins, and ktor's empty provider (what mdcProvider gives when none
    // is installed; ktor keeps it internal) is returned when none does.
    return nc.g_2.a(this).allKeys.firstNotNullOfOrNull { key ->
        @Suppress("UNCHECKED_CAST")
        nc.g_2.a(this).getOrNull(key as AttributeKey<Any>) as? vc.a_2
    } ?: mdcProvider
}

// True when all four corners share one radius whose x and y are equal.
fun RoundRect.isUniform(): Boolean =
    topLeftCornerRadius.x.toRawBits() == topLeftCornerRadius.y.toRawBits() &&
        topLeftCornerRadius == topRightCornerRadius &&
        topLeftCornerRadius == bottomRightCornerRadius &&
        topLeftCornerRadius == bottomLeftCornerRadius

// Each field keeps the receiver's value and falls back to the default data when it is missing.
fun CustomData?.mergeCustomData(defaultJson: CustomData?): CustomData {
    // Fields are merged one by one: the receiver's value wins when non-null, otherwise the
    // default's value is used. For example, receiver customData1 "a" with default "b" gives "a",
    // and receiver customData2 null with default "c" gives "c". A null receiver copies the
    // default, and two nulls give an instance with every field null.
    return CustomData(
        customData1 = this?.customData1 ?: defaultJson?.customData1,
        customData2 = this?.customData2 ?: defaultJson?.customData2,
        customData3 = this?.customData3 ?: defaultJson?.customData3,
        customData4 = this?.customData4 ?: defaultJson?.customData4,
        customData5 = this?.customData5 ?: defaultJson?.customData5,
        customData6 = this?.customData6 ?: defaultJson?.customData6,
        customData7 = this?.customData7 ?: defaultJson?.customData7,
        customData8 = this?.customData8 ?: defaultJson?.customData8,
        customData9 = this?.customData9 ?: defaultJson?.customData9,
        customData10 = this?.customData10 ?: defaultJson?.customData10,
        customData11 = this?.customData11 ?: defaultJson?.customData11,
        customData12 = this?.customData12 ?: defaultJson?.customData12,
        customData13 = this?.customData13 ?: defaultJson?.customData13,
        customData14 = this?.customData14 ?: defaultJson?.customData14,
        customData15 = this?.customData15 ?: defaultJson?.customData15,
        customData16 = this?.customData16 ?: defaultJson?.customData16,
        customData17 = this?.customData17 ?: defaultJson?.customData17,
        customData18 = this?.customData18 ?: defaultJson?.customData18,
        customData19 = this?.customData19 ?: defaultJson?.customData19,
        customData20 = this?.customData20 ?: defaultJson?.customData20,
        customData21 = this?.customData21 ?: defaultJson?.customData21,
        customData22 = this?.customData22 ?: defaultJson?.customData22,
        customData23 = this?.customData23 ?: defaultJson?.customData23,
        customData24 = this?.customData24 ?: defaultJson?.customData24,
        customData25 = this?.customData25 ?: defaultJson?.customData25,
        customData26 = this?.customData26 ?: defaultJson?.customData26,
        customData27 = this?.customData27 ?: defaultJson?.customData27,
        customData28 = this?.customData28 ?: defaultJson?.customData28,
        customData29 = this?.customData29 ?: defaultJson?.customData29,
        customData30 = this?.customData30 ?: defaultJson?.customData30,
        customData31 = this?.customData31 ?: defaultJson?.customData31,
        customData32 = this?.customData32 ?: defaultJson?.customData32,
        customData33 = this?.customData33 ?: defaultJson?.customData33,
        customData34 = this?.customData34 ?: defaultJson?.customData34,
        customData35 = this?.customData35 ?: defaultJson?.customData35,
        customData36 = this?.customData36 ?: defaultJson?.customData36,
        customData37 = this?.customData37 ?: defaultJson?.customData37,
        customData38 = this?.customData38 ?: defaultJson?.customData38,
        customData39 = this?.customData39 ?: defaultJson?.customData39,
        customData40 = this?.customData40 ?: defaultJson?.customData40,
        customData41 = this?.customData41 ?: defaultJson?.customData41,
        customData42 = this?.customData42 ?: defaultJson?.customData42,
        customData43 = this?.customData43 ?: defaultJson?.customData43,
        customData44 = this?.customData44 ?: defaultJson?.customData44,
        customData45 = this?.customData45 ?: defaultJson?.customData45,
        customData46 = this?.customData46 ?: defaultJson?.customData46,
        customData47 = this?.customData47 ?: defaultJson?.customData47,
        customData48 = this?.customData48 ?: defaultJson?.customData48,
        customData49 = this?.customData49 ?: defaultJson?.customData49,
        customData50 = this?.customData50 ?: defaultJson?.customData50,
        experimentName = this?.experimentName ?: defaultJson?.experimentName,
    )
}

/**
 * The clip default follows the elevation: a positive elevation clips unless the caller passes
 * false.
 */
fun Modifier.shadow(
    elevation: Dp,
    shape: Shape,
    clip: Boolean = elevation > 0.dp,
): Modifier {
    // Ambient and spot shadows both use DefaultShadowColor; there are no parameters for a
    // different color.
    val ambientColor = DefaultShadowColor
    val spotColor = DefaultShadowColor
    // The layer is added when there is a shadow or a clip. For example, 0.dp with the default clip
    // returns the receiver unchanged, while 0.dp with clip true adds a clipping layer with no
    // shadow.
    return if (elevation > 0.dp || clip) {
        then(
            Modifier.graphicsLayer {
                // toPx runs in the graphicsLayer scope, which is a Density, so the conversion uses
                // the layer's density at draw time.
                shadowElevation = elevation.toPx()
                // The explicit this is needed because the shape parameter shadows the layer's
                // shape property; without it the assignment would not reach the layer.
                this.shape = shape
                this.clip = clip
                ambientShadowColor = ambientColor
                spotShadowColor = spotColor
            }
        )
    } else {
        // Returning the receiver adds no layer, so a modifier chain with no shadow and no clip
        // costs nothing extra.
        this
    }
}
