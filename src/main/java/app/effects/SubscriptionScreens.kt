package app.effects

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import analytics2.AccountSubscriptionTrackingContext
import app.activation.events.ActivationEvent
import app.activation.events.MainEvent
import app.activation.events.MainViewModel
import app.activation.events.OnTelcoSubscriptionFlow
import app.actions.ActionLambda
import app.analytics.DefaultAnalyticsTracker
import app.config.MikaConfigurationStore
import app.containers.SubscriptionLambda
import app.inject.componentViewModel
import app.inject.factoryOwner
import app.localization.localizedString
import app.navigation.AppNavigator
import app.navigation.ConfigReloadAction
import app.player.PlayerCallbacks
import app.subscription.GracePeriodChecker
import app.subscription.details.PackageDetailsCollector
import app.subscription.details.PackageFeatureItem
import app.subscription.details.PackageItemGrid
import app.subscription.details.PlayerPresenterRef
import app.subscription.details.ScreenEvent
import app.subscription.details.SubscriptionClickTracker
import app.subscription.details.SubscriptionViewModel
import app.subscription.details.TrackSubscriptionsPageViewed
import app.subscription.details.UuidGenerator
import app.subscription.ui.B2bPackageUi
import app.subscription.ui.GracePeriodModalSheet
import app.subscription.ui.SubscriptionOption
import app.subscription.ui.SubscriptionOptionPackageCardLambda2
import app.tracking.EventTracker
import app.tracking.TrackerProvider
import app.ui.LoadingIndicator
import app1001.common.domain.model.isp.GracePeriodStatus
import app1001.common.domain.model.mika.Maintenance
import app1001.common.domain.model.subscription.ActivateVoucherResponse
import app1001.common.domain.model.subscription.B2bProviderCategory
import app1001.common.domain.model.subscription.PremiumContentType
import app1001.common.domain.model.telecoms.TelecomsActivationState
import coil.compose.AsyncImage
import effects.EffectStateHolder
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mobile.app.Mobile1001Activity
import prefetch.AccountPrefetcher
import tv.app1001.android.R

// The subscription destinations of the content graph (NavGraphContent): plans, voucher, the
// user's subscriptions, package details, and a section under maintenance.

/** The content graph's navigator, for the screens that open routes of their own. */
val LocalEventTracker = staticCompositionLocalOf<EventTracker?> { null }

/** The activity's main view model, the one the main screen and its overlays run on. */
@Composable
internal fun activityViewModel(): MainViewModel =
    componentViewModel(LocalContext.current.factoryOwner() as ViewModelStoreOwner)

/** Sends an activation event of a screen part to the main view model. */
internal fun MainViewModel.activationCallbacks(): PlayerCallbacks = PlayerCallbacks { onEvent(it as ActivationEvent) }

/**
 * The effects [viewModel] sends its screen: the user is subscribed now ([onSubscribed]); the
 * user's telco can renew, which starts its activation on the main screen.
 */
@Composable
private fun SubscriptionEffects(viewModel: SubscriptionViewModel, source: String, onSubscribed: () -> Unit) {
    val mainViewModel = activityViewModel()
    val holder = remember { EffectStateHolder() }
    LaunchedEffect(viewModel) {
        PackageDetailsCollector(viewModel, { effect ->
            when (effect) {
                ScreenEvent -> onSubscribed()
                PlayerPresenterRef -> mainViewModel.onEvent(OnTelcoSubscriptionFlow(source))
            }
        }, holder)()
    }
}

/** The plans, or with [isVoucherFlow] the voucher screen, where the main screen's navigation events go. */
private fun MainViewModel.openSubscription(isVoucherFlow: Boolean) = onEvent(MainEvent.OpenSubscriptionScreen(isVoucherFlow))

/** The string of a package's name by its code; the dictionary may rename it under the same key. */
@StringRes
internal fun packageNameRes(packageCode: Int): Int = when (packageCode) {
    PremiumContentType.ONE_THOUSAND_ONE -> R.string.package_1
    PremiumContentType.STARZPLAY -> R.string.package_2
    PremiumContentType.WIDE -> R.string.package_4
    PremiumContentType.ALSHARQIYA -> R.string.package_8
    PremiumContentType.LALIGA -> R.string.package_16
    PremiumContentType.ROTANA -> R.string.package_32
    PremiumContentType.TOD -> R.string.package_64
    PremiumContentType.OSN -> R.string.package_128
    PremiumContentType.YANGO -> R.string.package_256
    else -> R.string.premiumPackage
}

/**
 * The plans: the ways to subscribe (store, telco or ISP partners, voucher) and one card per
 * package the configuration offers. The store here takes no purchase: the main screen's store
 * sheet then tells the user where packages are bought.
 */
@Composable
fun SubscriptionScreen(onUpPress: () -> Unit, onOpenTerms: () -> Unit, onOpenPrivacy: () -> Unit, onPurchased: () -> Unit) {
    val viewModel = componentViewModel<SubscriptionViewModel>()
    val mainViewModel = activityViewModel()
    val configuration by (viewModel.configRepository.value as MikaConfigurationStore).configuration.collectAsState()
    SubscriptionEffects(viewModel, "subscription", onPurchased)
    val onStore = { productId: String ->
        if (!viewModel.tracker.purchase(productId)) mainViewModel.state.update { it.copy(showStoreSubscribeSheet = true) }
    }
    val onOption: (SubscriptionOption) -> Unit = { option ->
        when (option) {
            SubscriptionOption.Store -> onStore("")
            SubscriptionOption.Voucher -> mainViewModel.openSubscription(true)
            SubscriptionOption.Telco -> SubscriptionEventMapper(mainViewModel.activationCallbacks(), 5)(B2bProviderCategory.TELCO_ISP)
        }
    }
    val offers = configuration.subscription.subscriptionPackages
    Column(modifier = Modifier.fillMaxSize().testTag("subscription_screen").verticalScroll(rememberScrollState())) {
        // The compiled header and rows take their actions as compiled lambdas (classes).
        SubscriptionLambda(15, stringResource(R.string.subscribe), @JvmSerializableLambda { onUpPress() })(currentComposer, 0)
        SubscriptionLambda(19, Modifier.padding(16.dp), onOption)(currentComposer, 0)
        offers.packages.forEachIndexed { index, offer ->
            val items = offer.items.orEmpty()
            PackageOffer(
                B2bPackageUi(
                    offer.backgourndImage.orEmpty(), listOfNotNull(offers.icons["1001"]), offer.packageDescription.orEmpty(),
                    offers.header1.orEmpty(), items.map { it.name }, index == 0,
                ),
                offer.id,
                items.map { PackageFeatureItem(it.icon, it.name) },
                offers.tag,
            ) { onStore("package_${offer.id}") }
        }
        Actions(stringResource(R.string.navTerms) to onOpenTerms, stringResource(R.string.navPrivacy) to onOpenPrivacy)
    }
}

/** A package on offer: its banner and description, what it includes, and its store card. */
@Composable
private fun PackageOffer(offer: B2bPackageUi, packageCode: Int, items: List<PackageFeatureItem>, tag: String?, onBuy: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("subscription_package_$packageCode")) {
        AsyncImage(offer.imageUrl, null, Modifier.fillMaxWidth().heightIn(max = 108.dp))
        if (offer.isMostPopular) Text(localizedString(tag))
        Text(localizedString(offer.headerKey))
        PackageItemGrid(items)
        SubscriptionOptionPackageCardLambda2(packageNameRes(packageCode), R.string.storeSheetMessage, null, onBuy, {}, R.string.subscribe)(
            currentComposer, 0,
        )
    }
}

/**
 * Redeeming a voucher code at the gateway (the activity's voucher queries): a redeemed code closes
 * the voucher and plans screens and says so; a refused one shows why.
 */
@Composable
fun VoucherScreen(
    onUpPress: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPrivacy: () -> Unit,
    onPurchased: () -> Unit,
    onVoucherRedeemed: () -> Unit,
) {
    val context = LocalContext.current
    val queries = remember(context) { (context.factoryOwner() as Mobile1001Activity).dataSource }
    val scope = rememberCoroutineScope()
    var code by rememberSaveable { mutableStateOf("") }
    var refused by rememberSaveable { mutableStateOf(false) }
    var redeeming by remember { mutableStateOf(false) }
    ScreenFrame(stringResource(R.string.redeemVoucher), "voucher_screen", onUpPress) {
        OutlinedTextField(
            value = code,
            onValueChange = { code = it.trim(); refused = false },
            label = { Text(stringResource(R.string.voucher)) },
            isError = refused,
            modifier = Modifier.fillMaxWidth().testTag("voucher_field"),
            singleLine = true,
        )
        if (refused) Text(stringResource(R.string.voucherInvalid), modifier = Modifier.testTag("voucher_error"))
        Button(
            onClick = {
                redeeming = true
                scope.launch {
                    val redeemed = (queries.dispatchSingle(code).getOrNull() as? ActivateVoucherResponse)?.status == "ok"
                    redeeming = false
                    refused = !redeemed
                    if (redeemed) {
                        Toast.makeText(context, R.string.voucherRedeemed, Toast.LENGTH_LONG).show()
                        onVoucherRedeemed()
                    }
                }
            },
            enabled = code.isNotEmpty() && !redeeming,
            modifier = Modifier.fillMaxWidth().testTag("voucher_redeem"),
        ) { Text(stringResource(R.string.redeem)) }
        Actions(stringResource(R.string.navTerms) to onOpenTerms, stringResource(R.string.navPrivacy) to onOpenPrivacy)
    }
}

/**
 * The user's subscriptions ([SubscriptionViewModel]): without one, what a subscription gives with
 * the ways to get one; else one row per subscription, which opens its package details
 * ([onOpenPackage] gives the opener). Purchases can be restored from the store. An ISP
 * subscription in its grace period brings up the grace notice.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManageSubscriptionScreen(
    onOpenPackage: () -> (Int, String, Int) -> Unit,
    onPop: () -> Unit,
    onRefresh: () -> Unit,
    onOpenBilling: () -> Unit,
    onCancel: () -> Unit,
    onRestorePurchase: () -> Unit,
) {
    val viewModel = componentViewModel<SubscriptionViewModel>()
    val mainViewModel = activityViewModel()
    val state by viewModel.uiState.collectAsState()
    val tracker = LocalEventTracker.current
    val openPackage = remember(onOpenPackage) { onOpenPackage() }
    LaunchedEffect(Unit) {
        onRefresh()
        TrackSubscriptionsPageViewed(AccountSubscriptionTrackingContext(state.userId, UuidGenerator.instance()))()
    }
    SubscriptionEffects(viewModel, "manage_subscription", onRestorePurchase)
    Column(modifier = Modifier.fillMaxSize().testTag("manage_subscription_screen")) {
        SubscriptionLambda(15, stringResource(R.string.mySubscriptions), @JvmSerializableLambda { onPop() })(currentComposer, 0)
        Box(modifier = Modifier.weight(1f)) {
            when {
                state.isLoading || state.isRestoringPurchase -> LoadingIndicator()
                state.subscriptionItems().isEmpty() ->
                    SubscriptionLambda(
                        @JvmSerializableLambda { mainViewModel.openSubscription(false) },
                        @JvmSerializableLambda {
                            (TrackerProvider.tracker() as DefaultAnalyticsTracker).track(SubscriptionClickTracker.redeemVoucherClickedEvent)
                            mainViewModel.openSubscription(true)
                        },
                    )(currentComposer, 0)
                else -> SubscriptionLambda(
                    25, state, ActionLambda({ code: Any?, source: Any?, id: Any? -> openPackage(code as Int, source as String, id as Int) }, 24),
                )(currentComposer, 0)
            }
        }
        TextButton(onClick = viewModel::restorePurchase, modifier = Modifier.fillMaxWidth().testTag("restore_purchase")) {
            Text(stringResource(R.string.navRestorePurchase))
        }
    }

    // The grace notice shows once per state of the grace period; closing it marks it seen.
    val grace = state.gracePeriodStatus
    val seenKey = if (grace is GracePeriodStatus.InGracePeriod) GracePeriodStatus.allKeys[0] else GracePeriodStatus.allKeys[1]
    var closed by remember(grace) { mutableStateOf((viewModel.accountRepository as AccountPrefetcher).isKeySet(seenKey)) }
    val scope = rememberCoroutineScope()
    if (grace != null && !closed) {
        GracePeriodModalSheet(
            scope,
            rememberModalBottomSheetState(skipPartiallyExpanded = true),
            grace,
            stringResource(R.string.subscriptionShouldBeRenewedTitle),
            stringResource(R.string.gracePeriodMessage, state.ispName, state.gracePeriodExpirationDate),
            onClose = {
                closed = true
                scope.launch { GracePeriodChecker(viewModel.accountRepository).processGracePeriods() }
            },
            onRenew = { mainViewModel.onEvent(MainEvent.RenewIspClicked) },
            onChangePackage = { mainViewModel.openSubscription(false) },
            onSupport = {
                val pages = mainViewModel.appConfigState.value.topNavigationItems.map { it.page }
                tracker?.onNavigateToHelp(pages + pages.flatMap { page -> page.navigationMenus.map { it.page } })
            },
        )
    }
}

/**
 * The package of one of the user's subscriptions (the route's package code, source and id): its
 * details, validity and renewal through the telco ([telecomsActivationFlow]).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PackageDetailsScreen(telecomsActivationFlow: StateFlow<*>, onPop: () -> Unit, onPackageSelected: () -> Unit) {
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry
    val packageCode = entry?.arguments?.getInt("package_code")?.toString().orEmpty()
    val navController = checkNotNull(LocalEventTracker.current).navController
    val back = remember(navController) {
        ConfigReloadAction(0, AppNavigator(navController), AppNavigator::class.java, "navigateUp", "navigateUp()Z", 0, 2)
    }
    val mainViewModel = activityViewModel()
    app.subscription.details.PackageDetailsScreen(
        telecomsActivationFlow as StateFlow<TelecomsActivationState>,
        packageCode,
        packageNameRes(packageCode.toIntOrNull() ?: 0),
        back,
    ) { mainViewModel.onEvent(OnTelcoSubscriptionFlow("subscription_package_details")) }
}

/** A section under maintenance: the maintenance message, titled with the section's name. */
@Composable
fun MaintenanceScreen(maintenance: Maintenance, entry: app.menu.ContentItem, onRetry: () -> Unit) {
    val callbacks = activityViewModel().activationCallbacks()
    app.maintenance.ui.MaintenanceScreen(maintenance, entry.route, entry.title, remember(callbacks) { SubscriptionEventMapper(callbacks, 0) })
}
