/*
 * Drives the app's main screen. It loads the remote configuration, applies it into the app config
 * state, and turns UI events into calls on the safe mode, content provider, ISP, telecoms, B2B
 * access and app version managers. Other events become one-shot events on buffered channels for
 * navigation, playback, pending content, refresh and web payment. A configuration load fetches,
 * reads the results back from the configuration store, then runs onConfigurationLoaded and
 * applyConfiguration, all serialised by a mutex. Playback goes from playMedia through an
 * entitlement check to onHowToWatch, which picks sign-in, web payment, telecom activation or B2B
 * options.
 */
package app.activation.events

import access.ContentAccessHandler
import app1001.common.domain.model.subscription.B2bState
import app.domain.ContentPrefetcher
import app1001.common.domain.model.ApplicationPreferences
import app1001.common.domain.model.mika.Maintenance
import app1001.common.domain.model.subscription.Subscription
import app1001.common.domain.model.telecoms.TelecomsActivationState
import app1001.common.feature.main.MainActivityEvent
import coil.ImageLoader
import managers.ContentProviderState
import managers.SafeModeState
import account.AccountRepository
import account.LocalAnalyticsDataSourceHelper
import analytics.AccessOrigin
import analytics2.B2bSourceEventSetup
import analytics2.ClickEventSetup
import analytics2.HowToWatchSource
import analytics2.TrackingUtils
import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher
import analytics2.EventBuilder
import analytics2.TrackingContext
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.ui.ActionLambda
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.Media
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Movie
import app1001.common.domain.model.TrailerMedia
import app1001.common.domain.model.cms.ApplicationConfiguration
import app1001.common.domain.model.cms.ApplicationStatus
import app1001.common.domain.model.cms.Page
import app1001.common.domain.model.cms.SpecialPagesEntries
import app1001.common.domain.model.device.DeviceInfo
import app1001.common.domain.model.isp.ContentProviderType
import app1001.common.domain.model.isp.RestrictionType
import app1001.common.domain.model.mika.Branding
import app1001.common.domain.model.mika.MikaConfigurationResponse
import app1001.common.domain.model.subscription.PackageNameMapper
import app1001.common.domain.model.subscription.PremiumContentType
import app1001.common.domain.model.subscription.canPlay
import app1001.common.domain.model.subscription.isFree
import app1001.common.domain.model.telecoms.TelecomFlowType
import app1001.common.domain.model.telecoms.TelecomsActivationStep
import base.BaseViewModel
import category.ViewAllDestination
import com.npaw.NpawPluginProvider
import config.ConfigurationCache
import config.ConfigurationSource
import connectivity.NetworkMonitor
import connectivity.VpnDetector
import content.contentType
import content.isLive
import content.toSelectedContent
import device.isTvDevice
import java.util.Locale
import java.util.UUID
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import localization.LayoutDirection
import localization.Localization
import managers.ContentProviderManager
import managers.IspSubscriptionManager
import managers.PostLoginAction
import managers.SafeModeManager
import managers.SubscriptionManager
import managers.TelecomSelection
import managers.TelecomsActivationManager
import model.AppConfigState
import model.PlayTrailerAction
import navigation.BottomNavState
import navigation.ConfirmationDialogState
import navigation.NavMenuToNavigationItemMapper
import navigation.RouteMapToSubNavigationItemMapper
import navigation.SubNavigationItem
import network.NetworkAvailable
import observer.ApplicationObserver
import payment.AutoLoginUrlBuilder
import prefetch.PrefetchContentUseCase
import repository.UserPreferencesRepository
import resources.StringResourceProvider
import resources.StringResourceProviderImpl
import status.resolveApplicationStatus
import timber.log.Timber
import tracking.Tracking
import tv.app1001.android.R
import usecase.AccountUseCase
import usecase.AppRequirementCheck
import usecase.ConfigurationLoader
import usecase.ContentRatingController
import usecase.CustomEnvUseCase
import usecase.ProfileUseCase
import usecase.RefreshSubscriptionUseCase
import usecase.SyncUseCase
import versioning.AppVersionChecker
import app1001.common.domain.model.isp.ISPActivationState
import playerstate.ThemeState

/**
 * Several collaborators share a type but serve separate roles. accountPreferences is read only for
 * the payment language, and userPreferences for everything else. sessionAccountUseCase logs out,
 * and onboardingAccountUseCase keeps the onboarding flag. authAccountUseCase only builds
 * authState, so it is not kept as a property. b2bAccessHandler drives the access options, while
 * pendingContentHandler handles sign-in-required prompts, resumes and deep links.
 */
class MainViewModel(
    val ioDispatcher: CoroutineDispatcher,
    val applicationObserver: ApplicationObserver,
    val accountPreferences: UserPreferencesRepository,
    val accountRepository: AccountRepository,
    val connectivityManager: NetworkMonitor,
    val configurationCache: ConfigurationCache,
    val configurationLoader: ConfigurationLoader,
    val appRequirementCheck: AppRequirementCheck,
    val contextProvider: context.ContextProvider,
    val navMenuToNavigationItemMapper: NavMenuToNavigationItemMapper,
    val routeMapToSubNavigationItemMapper: RouteMapToSubNavigationItemMapper,
    val profileUseCase: ProfileUseCase,
    val stringResourceProvider: StringResourceProvider,
    val userPreferences: UserPreferencesRepository,
    val refreshSubscriptionUseCase: RefreshSubscriptionUseCase,
    val localAnalyticsDataSourceHelper: LocalAnalyticsDataSourceHelper,
    val syncUseCase: SyncUseCase,
    val profileAccountUseCase: AccountUseCase,
    val sessionAccountUseCase: AccountUseCase,
    val deviceInfo: DeviceInfo,
    textProcessor: Ne.l,
    val vpnDetector: VpnDetector,
    val contentRatingController: ContentRatingController,
    val featureCheck: AppRequirementCheck,
    val onboardingAccountUseCase: AccountUseCase,
    val prefetchContentUseCase: PrefetchContentUseCase,
    val b2bAccessHandler: ContentAccessHandler,
    val safeModeManager: SafeModeManager,
    val contentProviderManager: ContentProviderManager,
    val ispSubscriptionManager: IspSubscriptionManager,
    val subscriptionManager: SubscriptionManager,
    val telecomsActivationManager: TelecomsActivationManager,
    val appVersionChecker: AppVersionChecker,
    val pendingContentHandler: ContentAccessHandler,
    val customEnvUseCase: CustomEnvUseCase,
    authAccountUseCase: AccountUseCase,
    val configurationSource: ConfigurationSource,
) : BaseViewModel<MainUiState>() {

    // Only the SchedulePrefetch branch of onEvent writes this, and it cancels the previous job
    // before storing the new one, so a new schedule replaces the old one.
    var prefetchJob: Job? = null
    var secondaryJob: Job? = null
    // Written by playMedia for paid content just before ConfigRefreshAction runs and the
    // entitlement is checked.
    var pendingMedia: Media? = null

    // The one mutable UI state; mutableState() and the `state` alias return this same flow object,
    // so an update through any of them is seen through all of them.
    val mainState = MutableStateFlow(MainUiState())

    // SharingStarted.Lazily keeps the upstream idle until the first collector. Until it emits, the
    // value is the getAuthState() snapshot, which is also what wasLoggedIn starts from. The init
    // block subscribes to it right away, so collection starts during construction.
    val authState: StateFlow<AuthState> = authAccountUseCase.observeAuthState()
        .onEach { authState -> Timber.d("Logged in: %s", authState.isLoggedIn) }
        .stateIn(viewModelScope, SharingStarted.Lazily, authAccountUseCase.getAuthState())

    // Starts at 0 and follows the stored premium content type from then on;
    // userSubscriptionTypeFlow exposes this same flow.
    val premiumContentTypeState: StateFlow<Int> =
        userPreferences.premiumContentType.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    // Null only until the preferences' first emission, which init copies in along with every later
    // one; while it is still null, currentPremiumContentType falls back to reading the
    // preferences.
    val premiumContentTypeOverride = MutableStateFlow<Int?>(null)

    // These are the managers' own flows, not copies, so the screen observes manager state
    // directly, and changes made inside the managers appear without passing through mainState.
    val safeModeState = safeModeManager.state
    val contentProviderState = contentProviderManager.state
    val contentProviderEvents = contentProviderManager.events
    val ispSubscriptionState = ispSubscriptionManager.state
    val telecomsActivationState = telecomsActivationManager.state
    val b2bAccessState = b2bAccessHandler.accessState
    val appVersionState = appVersionChecker.state
    // The handler's sign-in-required dialog state.
    val pendingContentState = pendingContentHandler.uiState

    // Starts at Initial and is replaced whole by each SelectBottomNavItem event.
    val mutableBottomNavState = MutableStateFlow<BottomNavState>(BottomNavState.Initial)
    val bottomNavState = mutableBottomNavState.asStateFlow()

    // The initial value has status NO_OP and empty navigation lists. isConfigurationReady and
    // isShowSplash treat NO_OP as no configuration applied yet. applyConfiguration overwrites the
    // status and the fields it names, and leaves any other field at its initial value.
    val mutableAppConfigState = MutableStateFlow(
        AppConfigState(
            "", ApplicationStatus.NO_OP, emptyMap(), Localization.DEFAULT, null,
            persistentListOf(), persistentListOf(), persistentListOf(), true, true, "", "", true,
            SpecialPagesEntries(), false, 10L, false, "", "", ""
        )
    )
    val appConfigState = mutableAppConfigState.asStateFlow()

    /** The app's colours as ARGB values, from the configuration's palette, for the player screen. */
    val themeState: StateFlow<ThemeState> = appConfigState
        .map { config ->
            ThemeState(config.colorPalette.mapNotNull { (name, value) ->
                runCatching { android.graphics.Color.parseColor(value).toLong() and 0xFFFFFFFFL }.getOrNull()?.let { name to it }
            }.toMap())
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ThemeState())

    /** Where an ISP activation continues in the ISP's own app or page. */
    val ispActivationState: StateFlow<ISPActivationState> = ispSubscriptionManager.state
        .map { ISPActivationState(it.redirectionUrl, it.isActivated) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ISPActivationState())

    // Combined with mainState only so that it is re-evaluated on any main state change;
    // distinctUntilChanged keeps repeats out. Example: the initial NO_OP gives false and an
    // applied status gives true. reloadConfiguration(true) puts NO_OP back, which gives false
    // until the next apply.
    val isConfigurationReady: StateFlow<Boolean> =
        combine(mutableAppConfigState, mainState) { config, _ -> config.status != ApplicationStatus.NO_OP }
            .distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Hidden with an empty pair of options; each of the three confirm-dialog events in onEvent
    // resets it to exactly this value.
    val mutableConfirmationDialogState = MutableStateFlow(ConfirmationDialogState(false, "" to ""))
    val confirmationDialogState = mutableConfirmationDialogState.asStateFlow()

    // Changed only by the SetFullScreen event.
    val mutableFullScreen = MutableStateFlow(false)
    val isFullScreen = mutableFullScreen.asStateFlow()

    // Each channel is BUFFERED and read through receiveAsFlow, so each event goes to one collector
    // only, and events sent while nobody collects wait in the buffer. send suspends when the
    // buffer is full. trySend, used for pending content and refresh, instead fails, and the event
    // is lost.
    val navigationChannel = Channel<MainNavigationEvent>(Channel.BUFFERED)
    val navigationEvents: Flow<MainNavigationEvent> = navigationChannel.receiveAsFlow()
    val playbackChannel = Channel<Media>(Channel.BUFFERED)
    val playbackEvents: Flow<Media> = playbackChannel.receiveAsFlow()
    val pendingContentChannel = Channel<PostLoginAction>(Channel.BUFFERED)
    val pendingContentEvents: Flow<PostLoginAction> = pendingContentChannel.receiveAsFlow()
    val refreshChannel = Channel<Unit>(Channel.BUFFERED)
    val refreshEvents: Flow<Unit> = refreshChannel.receiveAsFlow()
    val webPaymentChannel = Channel<WebPaymentEvent>(Channel.BUFFERED)
    val webPaymentEvents: Flow<WebPaymentEvent> = webPaymentChannel.receiveAsFlow()

    // Serialises loadConfiguration. Reloads started from init, a login change, ActivityCreated or
    // a language change therefore run one after another, and a NO_OP reset cannot land in the
    // middle of another load.
    val configurationMutex = Mutex()
    // The last seen login state. The init collector reloads only when an emission differs from it,
    // so a first emission that matches the construction snapshot does not start a second load.
    var wasLoggedIn: Boolean = authState.value.isLoggedIn

    init {
        // Copies every stored premium type into the override, so currentPremiumContentType can
        // usually answer without suspending.
        userPreferences.premiumContentType
            .onEach { premiumContentTypeOverride.value = it }
            .launchIn(viewModelScope)
        // First configuration load; the status is not reset because it is still the initial NO_OP.
        viewModelScope.launch { loadConfiguration(false) }
        viewModelScope.launch { prefetchContentUseCase.prefetch() }
        // Example: constructed signed out, wasLoggedIn is false, so the first emission of false is
        // skipped. Signing in emits true, which differs, so the configuration reloads,
        // observeAuthState runs and LoadAccountAction loads the account. Signing out later reloads
        // again without loading the account.
        authState.map { it.isLoggedIn }
            .distinctUntilChanged()
            .onEach { isLoggedIn ->
                if (isLoggedIn != wasLoggedIn) {
                    wasLoggedIn = isLoggedIn
                    loadConfiguration(false)
                    observeAuthState()
                    if (isLoggedIn) LoadAccountAction(this@MainViewModel)()
                }
            }
            .launchIn(viewModelScope)
        viewModelScope.launch { applicationObserver.observe() }
        // Onboarding visibility is recomputed on every profile change.
        userPreferences.profileChanges
            .onEach { updateOnboardingVisibility() }
            .launchIn(viewModelScope)
        viewModelScope.launch { syncUseCase.sync() }
        viewModelScope.launch { SessionRefreshAction(this@MainViewModel)(this) }
        // Reads the custom environment pair during construction; the destructured flag and value
        // go into the UI state in a single update.
        mainState.update {
            val (hasCustomEnv, customEnv) = customEnvUseCase.repository.hasCustomEnv()
            it.copy(hasCustomEnv = hasCustomEnv, app1001CustomEnv = customEnv)
        }
    }

    // All four conditions must hold: a free package, an available network, onboarding not yet
    // seen, and the Mika configuration asking for it. Example: a paid package hides onboarding
    // whatever the other three say. The result is written to mainState and also returned.
    private suspend fun updateOnboardingVisibility(): Boolean {
        val showOnboarding = currentPremiumContentType().isFree() &&
            connectivityManager.status(connectivityManager.context) is NetworkAvailable &&
            !onboardingAccountUseCase.repository.userOnboardingFlowSeen() &&
            mainState.value.mikaConfig.showOnboarding
        mainState.update { it.copy(showOnboarding = showOnboarding) }
        return showOnboarding
    }

    // Outside the region it only queues PlayContent for after sign-in. Inside the region it shows
    // loading, then suspends until the telecoms eligibility check has finished. It queues
    // PlayContent in every case before deciding whether access has to be bought. The finally block
    // hides loading even when the wait is cancelled or a call throws.
    private suspend fun checkContentAccess(
        assetId: String,
        contentType: String,
        premiumContentType: PremiumContentType?,
    ) {
        if (!isInsideIraq()) {
            pendingContentChannel.trySend(PostLoginAction.PlayContent(assetId, contentType))
            return
        }
        showLoading()
        try {
            val telecomsState = telecomsActivationManager.state.first { it.isEligibilityChecked }
            val userPremiumType = currentPremiumContentType()
            // A null required type means any package can play the content.
            val canPlay = premiumContentType == null || userPremiumType.canPlay(premiumContentType)
            val hasTelecomFlow = telecomsState.flowType != TelecomFlowType.NONE
            pendingContentChannel.trySend(PostLoginAction.PlayContent(assetId, contentType))
            // && binds tighter than ||, so this reads: D2C on, cannot play, and either no telecom
            // flow or a required type for which isTod() holds. Example: D2C on, flow NONE and
            // cannot play leads to web payment. With a telecom flow and a type failing isTod(),
            // neither branch runs.
            if (isD2cEnabled() && !canPlay &&
                (!hasTelecomFlow || premiumContentType != null && premiumContentType.isTod())
            ) {
                // Any telecom activation in progress is reset before the user is sent to web
                // payment.
                telecomsActivationManager.reset()
                openWebPayment(assetId)
            } else if (!canPlay && !hasTelecomFlow && userPremiumType.isFree()) {
                b2bAccessHandler.showAccessOptions(
                    viewModelScope, assetId, contentType, telecomsState.telecomName, telecomsState.flowType
                )
            }
        } finally {
            hideLoading()
        }
    }

    // Holds the mutex for the whole sequence. The results of the application configuration and
    // branding fetches are not read here. What gets applied is read back from
    // configurationSource.store by loadCachedConfiguration at the end. An exception from any fetch
    // ends the load at that point, and withLock still releases the mutex.
    private suspend fun loadConfiguration(resetStatus: Boolean) {
        configurationMutex.withLock {
            if (resetStatus) {
                // Returning to NO_OP turns isConfigurationReady false, so the splash shows until
                // applyConfiguration sets a real status.
                mutableAppConfigState.update { it.copy(status = ApplicationStatus.NO_OP) }
            }
            configurationLoader.repository.fetchApplicationConfiguration()
            val response = configurationLoader.repository.fetchMikaConfiguration()
            // The Mika configuration goes into mainState before anything is applied, so the region
            // and D2C checks and the image resizer URL see the new values early.
            mainState.update {
                it.copy(
                    cloudinaryImageUrl = response.services.imageResizerServiceUrl,
                    mikaConfig = response,
                )
            }
            configurationLoader.repository.fetchBranding()
            // The subscription is refreshed only for a signed-in user; applyConfiguration makes
            // the same check again.
            if (authState.value.isLoggedIn) {
                refreshSubscriptionUseCase.refresh()
            }
            loadCachedConfiguration()
        }
    }

    // Called on ActivityCreated with that activity; ReleasePlayerAnalytics tears the plugin down
    // through NpawPluginProvider.destroy().
    private fun initNpaw(activity: Activity) {
        NpawPluginProvider.initialize("YOUR_NPAW_ACCOUNT_CODE", activity)
    }

    // Resets the status by default, so the ActivityCreated, ReloadConfiguration and
    // SafeModeCompleted events and the retry callback all show the splash again. The init load and
    // handleAvailableStatus pass false.
    fun reloadConfiguration(resetStatus: Boolean = true) {
        viewModelScope.launch { loadConfiguration(resetStatus) }
    }

    // Turns the fetched configuration, Mika response, dictionary and branding into one
    // AppConfigState update. Side effects come first: the VPN modal, the dictionary swap on the
    // string provider, and a subscription refresh when signed in. Nothing reaches appConfigState
    // until the final update, so status and navigation change together.
    suspend fun applyConfiguration(
        configuration: ApplicationConfiguration,
        response: MikaConfigurationResponse,
        dictionary: Map<String, String>,
        branding: Branding,
    ) {
        // The modal is raised only when the configuration blocks VPNs and one is active at apply
        // time; it is never hidden here.
        if (response.vpn.blockConnections && VpnDetector.isVpnActive(vpnDetector.context)) {
            viewModelScope.launch { mainState.update { it.copy(showVpnModal = true) } }
        }
        // Sideloaded builds are the ones not installed from Google Play or AppGallery
        val isSideloaded = if (response.platforms.android.sideloadMessage.active) {
            val context = contextProvider.context
            if (!isTvDevice(context)) {
                // API 30 and up uses getInstallSourceInfo, and older levels use
                // getInstallerPackageName. Any exception yields null, and a null installer differs
                // from both accepted names, so it counts as sideloaded.
                val installer = runCatching {
                    if (Build.VERSION.SDK_INT >= 30) {
                        context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
                    } else {
                        context.packageManager.getInstallerPackageName(context.packageName)
                    }
                }.getOrNull()
                installer != "com.android.vending" && installer != "com.huawei.appmarket"
            } else {
                false
            }
        } else {
            false
        }
        val updateRequired = appRequirementCheck.check()
        val topNavigationRoutes = configuration.topNavigationRoutes
        // The status comes from the maintenance settings, whether any top routes exist, whether an
        // update is required, and the sideload result; resolveApplicationStatus decides their
        // precedence.
        val applicationStatus = resolveApplicationStatus(
            response.maintenance, topNavigationRoutes.isNotEmpty(), updateRequired, isSideloaded
        )
        // Items whose mapped route is empty are dropped, so they can neither be shown nor become
        // the start page.
        val topNavigationItems = topNavigationRoutes
            .map { navMenuToNavigationItemMapper.map(it) }
            .filter { it.route.isNotEmpty() }
        // Prefers the item whose menu id equals startingPageLoggedInId, then the first item; the
        // result is null when no item remains.
        val startPage = topNavigationItems.firstOrNull { it.menu.id == configuration.startingPageLoggedInId }
            ?: topNavigationItems.firstOrNull()
        // Each route name is accepted only with its matching page template and then gets a fixed
        // destination pattern with placeholders. Example: route "movie" with the SHOW_DETAIL
        // template falls through to the last branch. That branch logs an error and yields an empty
        // route, which the filter then drops.
        val subNavigationItems = configuration.subNavigationRoutes.map { route ->
            val destination = if (route.route == "movie" && route.page.template == Page.Template.MOVIE_DETAIL) {
                "movie/{assetId}?autoPlay={autoPlay}"
            } else if (route.route == "show" && route.page.template == Page.Template.SHOW_DETAIL) {
                "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}"
            } else if (route.route == "program" && route.page.template == Page.Template.PROGRAM_DETAIL) {
                "program/{channelId}?program={programId}&startTime={start}&endTime={end}"
            } else if (route.route == "category" && route.page.template == Page.Template.CATEGORY) {
                "category/{categoryId}?type={categoryType}&title={categoryTitle}"
            } else if (route.route == "view-all" && route.page.template == Page.Template.VIEW_ALL) {
                ViewAllDestination.route
            } else if (route.route == "player" && route.page.template == Page.Template.PLAYER) {
                "player"
            } else {
                Timber.tag("RouteMapToSubNavigationItemMapperImpl")
                    .e("Unimplemented route: " + route.route + " - page template: " + route.page.template)
                ""
            }
            SubNavigationItem(route.title, destination, route.page)
        }.filter { it.route.isNotEmpty() }
        // Only the exact code "en" gives left-to-right; every other value, an empty one included,
        // gives right-to-left.
        val language = userPreferences.language.first()
        val layoutDirection = if (language == "en") LayoutDirection.LTR else LayoutDirection.RTL
        (stringResourceProvider as StringResourceProviderImpl).dictionary = dictionary
        if (authState.value.isLoggedIn) {
            refreshSubscriptionUseCase.refresh()
        }
        // An empty logo stays empty. A value starting with http is kept as it is. Any other value
        // is appended to the image resizer base after its trailing slashes are trimmed. Example:
        // base "img/" and logo "a.png" give "img/a.png".
        val headerLogo = if (branding.headerLogo.isNotEmpty()) {
            val baseUrl = response.services.imageResizerServiceUrl.trimEnd('/')
            if (branding.headerLogo.startsWith("http")) branding.headerLogo else "$baseUrl/${branding.headerLogo}"
        } else {
            ""
        }
        // One update carries the new status and every derived field, so observers never see a new
        // status paired with old navigation.
        mutableAppConfigState.update {
            it.copy(
                status = applicationStatus,
                colorPalette = configuration.colorPalette,
                localization = Localization(LayoutDirection.valueOf(layoutDirection.toString()), dictionary),
                startPage = startPage,
                subNavigationItems = subNavigationItems.toImmutableList(),
                topNavigationItems = topNavigationItems.toImmutableList(),
                isSearchEnabled = response.search.enabled,
                isRecommendationsEnabled = response.search.recommendationsEnabled,
                androidMinRequiredVersion = response.minRequiredVersion.android,
                androidStoreUrl = response.storeUrls.android,
                isSideloadMessageDismissible = response.platforms.android.sideloadMessage.dismissible,
                specialPagesEntries = configuration.specialPagesEntries,
                blockConnections = response.vpn.blockConnections,
                vpnErrorBarDisableAfter = response.vpn.errorBarDisableAfter,
                androidTvMinRequiredVersion = response.minRequiredVersion.androidTV,
                androidTvStoreUrl = response.storeUrls.androidTV,
                headerLogo = headerLogo,
            )
        }
    }

    // Called by the MainEvent.Initialize event, and each call starts a new set of collectors
    // alongside any earlier ones. The combine waits until each of its four store flows has
    // emitted, three of them with non-null values. After that it applies the configuration again
    // whenever any of them changes. Only the application configuration is filtered for repeats.
    fun initialize(context: Context, loader: ImageLoader) {
        // The launch prefetch of the start content loads its images with this loader.
        imageLoader = loader
        // The Mika configuration from the store replaces mainState's copy as soon as it changes,
        // ahead of the full apply.
        configurationSource.store.mikaConfiguration
            .onEach { response -> mainState.update { it.copy(mikaConfig = response) } }
            .launchIn(viewModelScope)
        // The dictionary goes into the string provider first; DictionaryUpdateAction then receives
        // the same value.
        configurationSource.store.dictionary
            .onEach { dictionary -> (stringResourceProvider as StringResourceProviderImpl).dictionary = dictionary }
            .onEach(DictionaryUpdateAction(this))
            .launchIn(viewModelScope)
        val store = configurationSource.store
        combine(
            store.applicationConfiguration.filterNotNull().distinctUntilChanged(),
            store.mikaConfiguration.filterNotNull(),
            store.dictionary.filterNotNull(),
            store.branding,
        ) { configuration, response, dictionary, branding ->
            applyConfiguration(configuration, response, dictionary, branding, context, Navigator { })
        }.launchIn(viewModelScope)
        // Each new set of content ratings runs the prefetch again.
        contentRatingController.ratings
            .onEach { prefetchContentUseCase.prefetch() }
            .launchIn(viewModelScope)
        // Changes to the content settings recompute onboarding visibility.
        userPreferences.contentSettings
            .onEach { updateOnboardingVisibility() }
            .launchIn(viewModelScope)
        // Two separate launches. One applies what the store already holds without fetching. The
        // other computes onboarding from the state current at that moment.
        viewModelScope.launch { loadCachedConfiguration() }
        viewModelScope.launch { updateOnboardingVisibility() }
    }

    // Shows the VPN modal. The screen event is tracked only when the modal goes from hidden to
    // shown, so repeated blocked attempts log it once until it is dismissed.
    fun showVpnMessage(source: String) {
        val wasVisible = uiState.value.showVpnModal
        mainState.update { it.copy(showVpnModal = true) }
        if (!wasVisible) {
            (AnalyticsProvider.tracker() as CompositeEventDispatcher).track(ScreenEventTracker(this, source))
        }
    }

    // Analytics come first, and only when D2C is enabled. Then the first matching case decides.
    // Outside the region, the subscription screen opens. Signed out, the asset is kept as pending
    // and sign-in opens. D2C with an isTod() type, or D2C without a telecom flow, goes to web
    // payment. An available telecom flow starts at the eligibility offer. Otherwise, the B2B
    // access options open for the asset.
    fun onHowToWatch(asset: MediaAsset, source: String) {
        // A fresh session id for each call when D2C is on; otherwise it is empty.
        val sessionId = if (isD2cEnabled()) UUID.randomUUID().toString() else ""
        var telecomName = ""
        if (isD2cEnabled()) {
            val userId = authState.value.userId
            // A blank user id is reported as "anonymous".
            val analyticsUserId = if (userId.isBlank()) "anonymous" else userId
            // Content type by ordinal of the asset's content type
            val contentType = when (asset.contentType().ordinal) {
                0 -> "movie"
                1 -> "episode"
                2, 4 -> "live"
                6 -> "series"
                else -> "movie"
            }
            val premiumContentType = asset.premiumContentType
            val provider = asset.provider
            // The checks run in order and the first match wins. The premium type checks come
            // before the case-insensitive provider substring checks, and anything unmatched
            // reports as "inhouse".
            val providerName = when {
                premiumContentType.isTod() -> "tod"
                premiumContentType.isOsn() -> "osn"
                premiumContentType.isStarzplay() -> "starzplay"
                premiumContentType.isYango() -> "yango"
                provider.contains("shahid", ignoreCase = true) -> "shahid"
                provider.contains("bein", ignoreCase = true) -> "bein"
                else -> "inhouse"
            }
            val tracking = TrackingContext(analyticsUserId, sessionId, asset.id, asset.title, contentType, providerName)
            val resourceProvider = stringResourceProvider as StringResourceProviderImpl
            val resources = resourceProvider.context.resources
            // The label comes from the remote dictionary, keyed by the resource's entry name, and
            // falls back to the bundled string when the dictionary has no such key.
            val entryName = resources.getResourceEntryName(R.string.howToWatchB2B)
            val label = resourceProvider.dictionary[entryName] ?: resources.getString(R.string.howToWatchB2B)
            val labelled: (EventBuilder) -> Unit = { builder -> builder.addProperty("button_label", label) }
            (AnalyticsProvider.tracker() as CompositeEventDispatcher).track(ActionLambda(1, tracking, labelled))
        }
        if (!isInsideIraq()) {
            sendEvent(navigationChannel, OpenSubscription(false, asset.id, asset))
            return
        }
        if (!authState.value.isLoggedIn) {
            mainState.update {
                it.copy(
                    pendingAssetId = asset.id,
                    pendingAssetType = asset.contentType().name.lowercase(Locale.ROOT),
                    pendingPremiumContentType = asset.premiumContentType,
                )
            }
            // Passes an empty asset id; the pending fields saved just above are what carry the
            // asset through sign-in.
            sendEvent(navigationChannel, OpenLogin("", false))
            return
        }
        // This case comes before the telecom check, so an isTod() type skips telecom activation
        // even when a flow exists.
        if (isD2cEnabled() && asset.premiumContentType.isTod()) {
            telecomsActivationManager.reset()
            val assetId = asset.id
            launchSafely { openWebPayment(assetId) }
            return
        }
        // Any telecom flow type other than NONE starts the activation at its eligibility offer
        // step and skips the B2B options.
        if (telecomsActivationManager.state.value.flowType != TelecomFlowType.NONE) {
            telecomsActivationManager.startActivation(
                viewModelScope, authState.value, source, "mobile_app", TelecomsActivationStep.ELIGIBILITY_OFFER
            )
            return
        }
        if (isD2cEnabled()) {
            val assetId = asset.id
            launchSafely { openWebPayment(assetId) }
            return
        }
        val telecomsState = telecomsActivationManager.state.value
        val scope = viewModelScope
        // The telecom name is used only once eligibility has been checked; otherwise it stays
        // empty and telecomSelection becomes null.
        if (telecomsState.isEligibilityChecked) {
            telecomName = telecomsState.telecomName
        }
        val flowType = telecomsState.flowType
        b2bAccessHandler.telecomSelection =
            telecomName.takeIf { it.isNotEmpty() }?.let { TelecomSelection(it, flowType) }
        // Only Movie assets count as movie details; every other asset type reports as series
        // details.
        val screen = if (asset is Movie) "movie_details" else "series_details"
        b2bAccessHandler.origin = AccessOrigin(
            screen, true, asset.id, asset.contentType().name.lowercase(Locale.ROOT), b2bAccessHandler.sessionLabel()
        )
        b2bAccessHandler.showOptions(scope)
        // Tracked after origin and telecomSelection are set, because b2bSource reads both at call
        // time.
        trackB2b("b2b_options_viewed", B2bSourceEventSetup(b2bSource(), 0))
    }

    /** Who and where the B2B options are for: the content they were opened for, if any. */
    private fun b2bSource(): HowToWatchSource {
        val origin = b2bAccessHandler.origin
        // With no origin, as after OpenB2bFromSubscriptions, the asset id and type are null and
        // the screen is "subscriptions". The network type is the enum name in lowercase. The
        // telecom flag is true whenever a telecom selection exists.
        return HowToWatchSource(
            origin?.assetId, connectivityManager.networkType.value.name.lowercase(Locale.ROOT), origin?.contentType,
            authState.value.isLoggedIn, b2bAccessHandler.telecomSelection != null, origin?.screen ?: "subscriptions",
        )
    }

    // b2bSource() is evaluated when the event is sent, so it reflects the handler's origin and
    // selection at that moment.
    private fun trackB2b(name: String, setup: (Any?) -> Any?) = TrackingUtils.dispatchB2bEvent(name, b2bSource()) { setup(it) }

    // The override hands the base class mainState itself.
    override fun mutableState(): MutableStateFlow<MainUiState> = mainState

    // Writes the response into mainState, prepares PackageNameMapper with the string provider,
    // updates safe mode, and then applies the rest.
    suspend fun onConfigurationLoaded(
        configuration: ApplicationConfiguration,
        response: MikaConfigurationResponse,
        dictionary: Map<String, String>,
        branding: Branding,
    ) {
        // The same two fields that loadConfiguration writes; setting them here also covers loads
        // that start from the cached store without fetching.
        mainState.update {
            it.copy(
                cloudinaryImageUrl = response.services.imageResizerServiceUrl,
                mikaConfig = response,
            )
        }
        PackageNameMapper.initialize(stringResourceProvider)
        // Example: safeMode false with showSafeModeSwitch true still gives activateSafeMode true;
        // only both false turn it off.
        val safeMode = response.safeMode
        // Safe mode state is updated before the rest of the configuration is applied.
        // The configuration forces family mode on; the user's own switch keeps it on as well.
        safeModeManager.updateState { state -> state.copy(activateSafeMode = safeMode || state.showSafeModeSwitch) }
        applyConfiguration(configuration, response, dictionary, branding)
    }

    // Applies what the store holds, without fetching. Each first() suspends until that flow has a
    // value, so this returns only once all four exist. loadConfiguration calls it while holding
    // the mutex.
    suspend fun loadCachedConfiguration() {
        val configuration = configurationSource.store.applicationConfiguration.first()
        val response = configurationSource.store.mikaConfiguration.first()
        val dictionary = configurationSource.store.dictionary.first()
        val branding = configurationSource.store.branding.first()
        onConfigurationLoaded(configuration, response, dictionary, branding)
    }

    // The selected content is recorded first, even when the VPN block or the sign-in step ends the
    // call. Free content goes to sign-in when signed out, except trailers, which play through a
    // global action. Free content plays at once when signed in. Paid content, signed in or not,
    // goes through the entitlement check and falls back to onHowToWatch.
    fun playMedia(media: Media, source: String) {
        val premiumContentType = media.asset.premiumContentType
        mainState.update { it.copy(selectedContent = media.asset.toSelectedContent(premiumContentType)) }
        if (mutableAppConfigState.value.blockConnections && VpnDetector.isVpnActive(vpnDetector.context)) {
            showVpnMessage(source)
            return
        }
        val free = premiumContentType.isFree()
        if (free && !authState.value.isLoggedIn) {
            if (media is TrailerMedia) {
                sendGlobalAction(PlayTrailerAction(media))
                return
            }
            // Autoplay after login is requested only for content that is not live. Back from
            // sign-in returns to the source screen.
            launchSafely { loadSourceScreen(source) }
            sendEvent(navigationChannel, OpenLogin(media.asset.id, !media.asset.isLive()))
            return
        }
        // Reaching this point with free content means the user is signed in, since the signed-out
        // case returned above.
        if (premiumContentType.isFree() && authState.value.isLoggedIn) {
            launchSafely { play(media) }
            return
        }
        // Paid path. When the user's package passes canPlay for the content's type, the media
        // plays; otherwise onHowToWatch takes over, and it also handles a signed-out user.
        launchSafely {
            pendingMedia = media
            // The player service gets the media ready while the entitlement is checked.
            ConfigRefreshAction(this@MainViewModel)(this)
            prefetch()
            // The package is read after ConfigRefreshAction and prefetch, so a package updated in
            // the meantime is the one checked.
            if (currentPremiumContentType().canPlay(premiumContentType)) {
                play(media)
            } else {
                onHowToWatch(media.asset, source)
            }
        }
    }

    /** Plays [media]; content that needs a consent asks for it first (ConsentCheckJob). */
    private suspend fun play(media: Media) {
        // send suspends while the playback buffer is full rather than dropping the media.
        if (media.asset.requiredConsentCode != null) checkConsent(media) else playbackChannel.send(media)
    }

    // Resets the pending asset fields and the refresh flag, and closes the handler's
    // sign-in-required dialog together with its source.
    fun clearPendingContent() {
        mainState.update {
            it.copy(
                pendingAssetId = "",
                pendingAssetType = "",
                pendingPremiumContentType = null,
                isRefreshPending = false,
            )
        }
        pendingContentHandler.uiState.update {
            it.copy(showLoginRequiredDialog = false, loginRequiredSource = "")
        }
    }

    // Prefers the override, which follows the preferences after their first emission; before that
    // it suspends on the preferences.
    suspend fun currentPremiumContentType(): Int =
        premiumContentTypeOverride.value ?: userPreferences.premiumContentType.first()

    fun isInsideIraq(): Boolean {
        // Reads the geo flag of the Mika configuration currently in mainState, so the answer can
        // change after each configuration load.
        if (mainState.value.mikaConfig.geo.isInsideIraq) {
            return true
        }
        return false
    }

    // D2C needs both the region and the configuration flag; outside the region it is always false.
    fun isD2cEnabled(): Boolean = isInsideIraq() && mainState.value.mikaConfig.d2cEnabled

    // Dispatches screen events. Most branches forward to a manager or update mainState directly.
    // Suspending work is started with viewModelScope.launch or launchSafely, so this returns
    // before that work finishes.
    fun onEvent(event: MainEvent) {
        when (event) {
            is MainEvent.Initialize -> initialize(event.context, event.imageLoader)
            is MainEvent.SchedulePrefetch -> {
                // Cancelling first means a new schedule replaces the old one rather than running
                // beside it. The job runs on ioDispatcher and waits initialDelay before
                // prefetching with the event's period.
                prefetchJob?.cancel()
                prefetchJob = viewModelScope.launch(ioDispatcher) {
                    delay(event.initialDelay)
                    prefetchContentUseCase.prefetch(event.period)
                }
            }
            is MainEvent.PlayMedia -> playMedia(event.media, event.source)
            is MainEvent.SelectBottomNavItem -> mutableBottomNavState.update { event.item }
            // Pending content is cleared before the handler resumes; the handler gets a callback
            // that reloads the configuration.
            MainEvent.RetryPendingContent -> {
                clearPendingContent()
                viewModelScope.launch { pendingContentHandler.resumePending { reloadConfiguration() } }
            }
            is MainEvent.DismissLoginPrompt ->
                mutableState().update { it.copy(showLoginPrompt = false, showSignUpPrompt = false) }
            is MainEvent.PurchaseSucceeded -> {
                // Both purchase outcomes refresh the subscription. The event logs the subscription
                // value current at that moment, because the refresh runs in its own coroutine.
                launchSafely { refreshSubscriptionUseCase.refresh() }
                Tracking.tracker().logEvent { purchaseSucceeded(subscriptionManager.subscription.value) }
            }
            is MainEvent.PurchaseFailed -> {
                launchSafely { refreshSubscriptionUseCase.refresh() }
                Tracking.tracker().logEvent { purchaseFailed(subscriptionManager.subscription.value) }
            }
            is MainEvent.ContentProviderDialogClosed -> {
                // The manager is dismissed for every type, and only the three listed types log.
                // Two of them log a close with the confirmed flag. For the last, confirmed logs an
                // access cancel plus AccessEventTracker with 0, and not confirmed logs an exit.
                contentProviderManager.dismiss()
                when (event.type) {
                    ContentProviderType.OSN ->
                        Tracking.tracker().logEvent { providerDialogClosed(event.type, event.confirmed) }
                    ContentProviderType.YANGO ->
                        Tracking.tracker().logEvent { providerDialogClosed(event.type, event.confirmed) }
                    ContentProviderType.TOD -> {
                        if (event.confirmed) {
                            Tracking.tracker().logEvent("tod_sport_access_cancel")
                            (AnalyticsProvider.tracker() as CompositeEventDispatcher).track(AccessEventTracker(this, 0))
                        } else {
                            Tracking.tracker().logEvent("tod_sport_access_exited")
                        }
                    }
                    else -> Unit
                }
            }
            MainEvent.DismissContentProvider -> contentProviderManager.dismiss()
            is MainEvent.ActivityCreated -> {
                // Order here: player analytics start, and the configuration reloads with a status
                // reset, so the splash shows. The subscription refresh is then launched. The user
                // type is built from the subscription value as it is before that refresh
                // completes; a null status is concatenated as the text null.
                initNpaw(event.activity)
                reloadConfiguration()
                viewModelScope.launch { subscriptionManager.refresh() }
                val subscription = subscriptionManager.subscription.value
                val userType = if (authState.value.isLoggedIn) {
                    "Sing In/ " + subscription.status?.value
                } else {
                    "Anonymous"
                }
                viewModelScope.launch { trackFirstLaunch() }
                (AnalyticsProvider.tracker() as CompositeEventDispatcher).track(MultiActionLambda(userType, 0, subscription, this))
                // The splash stays for the start-up delay.
                viewModelScope.launch { LoadingDelayAction(this@MainViewModel)(this) }
            }
            is MainEvent.CheckAppVersion -> appVersionChecker.check(
                event.appInfo, appConfigState.value.androidMinRequiredVersion, appConfigState.value.androidStoreUrl
            )
            is MainEvent.OpenContentProvider -> {
                // Tracks with 1 or 2 for the two listed types before the provider opens; other
                // types open without tracking.
                when (event.metadata.contentProviderType) {
                    ContentProviderType.OSN -> (AnalyticsProvider.tracker() as CompositeEventDispatcher).track(AccessEventTracker(this, 1))
                    ContentProviderType.TOD -> (AnalyticsProvider.tracker() as CompositeEventDispatcher).track(AccessEventTracker(this, 2))
                    else -> Unit
                }
                contentProviderManager.open(event.metadata.contentProviderType, event.metadata.externalUrl)
            }
            // Uses the login asset id stored in the UI state and always passes true as the second
            // argument.
            MainEvent.ConfirmLoginPrompt -> {
                mutableState().update { it.copy(showLoginPrompt = false) }
                sendEvent(navigationChannel, OpenLogin(uiState.value.loginAssetId, true))
            }
            is MainEvent.OpenLoginFromPrompt -> {
                mutableState().update { it.copy(showLoginPrompt = false) }
                sendEvent(navigationChannel, OpenLogin(event.assetId, event.autoPlay))
            }
            is MainEvent.RestrictionReceived ->
                mutableState().update { it.copy(restrictionType = RestrictionType.valueFor(event.value)) }
            MainEvent.ClearRestriction ->
                mutableState().update { it.copy(restrictionType = RestrictionType.None) }
            MainEvent.RefreshIspStatus -> viewModelScope.launch { ispSubscriptionManager.refresh() }
            // The event name depends on whether the user is eligible for the ISP premium offer.
            MainEvent.IspExitClicked -> Tracking.tracker().logEvent(
                if (ispSubscriptionManager.state.value.isEligibleIspPremium) {
                    "supercell_exit_claim"
                } else {
                    "supercell_exit_go_to_supercell_app"
                }
            )
            MainEvent.GoToSupercellAppClicked -> Tracking.tracker().logEvent("supercell_go_to_supercell_app")
            MainEvent.DismissIspDialog -> ispSubscriptionManager.dismiss()
            MainEvent.DismissTelecomsDialog -> telecomsActivationManager.dismiss()
            MainEvent.RequestTelecomsCheck -> launchSafely { telecomsActivationManager.checkStatus() }
            is MainEvent.TelecomsInputChanged -> telecomsActivationManager.onInputChanged(event.value)
            MainEvent.ResendTelecomsCode -> launchSafely { telecomsActivationManager.resendCode() }
            MainEvent.SubmitTelecomsCode -> launchSafely { telecomsActivationManager.submitCode() }
            MainEvent.ConfirmTelecomsActivation ->
                telecomsActivationManager.confirm(viewModelScope, authState.value)
            MainEvent.CheckTelecomsEligibility ->
                telecomsActivationManager.checkEligibility(viewModelScope, authState.value)
            MainEvent.CancelTelecomsActivation -> telecomsActivationManager.cancel()
            is MainEvent.HowToWatch -> onHowToWatch(event.asset, "title_page")
            is MainEvent.LoginForContent -> {
                mutableState().update {
                    it.copy(pendingAssetId = event.assetId, pendingAssetType = event.assetType)
                }
                val action = PostLoginAction.PlayContent(event.assetId, event.assetType)
                if (authState.value.isLoggedIn) {
                    pendingContentChannel.trySend(action)
                }
                pendingContentHandler.requestLogin(event.request, authState.value, action)
            }
            is MainEvent.SelectB2bProvider ->
                b2bAccessHandler.selectProvider(event.providerId, authState.value.isLoggedIn)
            is MainEvent.ViewB2bProvider -> b2bAccessHandler.viewProvider(event.providerId)
            is MainEvent.ClickB2bProvider -> {
                // Only a provider that is found and has startsTelecomFlow starts the telecom
                // activation; an unknown id or any other provider does nothing here.
                val provider = b2bAccessHandler.findProvider(event.providerId)
                if (provider != null && provider.startsTelecomFlow) {
                    telecomsActivationManager.startActivation(
                        viewModelScope, authState.value, "title_page", "mobile_app",
                        TelecomsActivationStep.ELIGIBILITY_OFFER
                    )
                }
            }
            is MainEvent.EnterB2bCode -> b2bAccessHandler.enterCode(event.code)
            MainEvent.B2bBack -> b2bAccessHandler.back()
            MainEvent.B2bClose -> b2bAccessHandler.close()
            MainEvent.B2bContinue -> b2bAccessHandler.continueFlow()
            // Notifies the handler, then opens the subscription screen marked as coming from B2B.
            MainEvent.B2bSubscribe -> {
                b2bAccessHandler.subscribe()
                sendEvent(navigationChannel, OpenSubscription(true))
            }
            MainEvent.B2bRetry -> b2bAccessHandler.retryProvider()
            MainEvent.B2bHelp -> b2bAccessHandler.showHelp()
            is MainEvent.StartTelecomsActivation -> telecomsActivationManager.startActivation(
                viewModelScope, authState.value, event.source, event.platform, event.step
            )
            MainEvent.FamilyModeClicked -> {
                Tracking.tracker().logEvent("family_mode_clicked")
                Tracking.tracker().logEvent("family_mode_popup_seen")
                safeModeManager.showPinDialog()
            }
            is MainEvent.SubmitFamilyPin -> viewModelScope.launch { safeModeManager.submitPin(event.pin) }
            is MainEvent.ChangeFamilyPin -> viewModelScope.launch { safeModeManager.changePin(event.pin) }
            MainEvent.DismissFamilyMode -> safeModeManager.dismissPinDialog()
            MainEvent.ResetFamilyPin -> viewModelScope.launch { safeModeManager.resetPin() }
            // Each of the three confirm-dialog outcomes launches its work and closes the dialog at
            // once, without waiting for that work.
            MainEvent.ConfirmDialogAccepted -> {
                viewModelScope.launch { syncUseCase.sync() }
                mutableConfirmationDialogState.update { ConfirmationDialogState(false, "" to "") }
            }
            is MainEvent.ConfirmDialogOptionSelected -> {
                viewModelScope.launch { profileUseCase.select(event.option) }
                mutableConfirmationDialogState.update { ConfirmationDialogState(false, "" to "") }
            }
            MainEvent.ConfirmDialogDismissed -> {
                viewModelScope.launch { profileUseCase.dismiss() }
                mutableConfirmationDialogState.update { ConfirmationDialogState(false, "" to "") }
            }
            // Closing, cancelling and skipping the provider prompt all just dismiss the manager.
            MainEvent.ProviderPromptClosed -> contentProviderManager.dismiss()
            MainEvent.ProviderPromptCancelled -> contentProviderManager.dismiss()
            MainEvent.ProviderPromptSkipped -> contentProviderManager.dismiss()
            MainEvent.ReloadConfiguration -> reloadConfiguration()
            is MainEvent.DisableSafeMode -> safeModeManager.setEnabled(false)
            // Pending content is dropped; the configuration reloads only if safe mode is active at
            // this moment.
            MainEvent.SafeModeCompleted -> {
                clearPendingContent()
                if (safeModeState.value.activateSafeMode) {
                    reloadConfiguration()
                }
            }
            is MainEvent.TrackEvent -> Tracking.tracker().logEvent { fromEvent(event) }
            is MainEvent.SetFullScreen -> mutableFullScreen.update { event.isFullScreen }
            is MainEvent.OpenSubscriptionScreen ->
                sendEvent(navigationChannel, OpenSubscription(event.fromB2b))
            MainEvent.RenewIspClicked -> {
                viewModelScope.launch { ispSubscriptionManager.renew() }
                Tracking.tracker().logEvent("Renew_ISP_clicked")
            }
            MainEvent.RefreshSubscription -> viewModelScope.launch { refreshSubscriptionUseCase.refresh() }
            is MainEvent.ActivateIsp -> viewModelScope.launch { ispSubscriptionManager.activate(event.code) }
            is MainEvent.StartWatchingLiga -> {
                startWatchingLiga(event.contentId)
                Tracking.tracker().logEvent("start_watching_liga_clicked")
            }
            is MainEvent.LaLigaPopupClosed -> {
                mutableState().update { it.copy(showLaligaPromotionDialog = false) }
                Tracking.tracker().logEvent(
                    if (event.declined) "decline_liga_clicked" else "la liga_popup_closed_phase 3"
                )
            }
            MainEvent.OnboardingFinished -> {
                viewModelScope.launch { onboardingAccountUseCase.repository.setUserOnboardingFlowSeen() }
                mutableState().update { it.copy(showOnboarding = false) }
            }
            MainEvent.DismissUpdateDialog -> {
                mutableState().update { it.copy(showUpdateDialog = false) }
                viewModelScope.launch { appVersionChecker.postpone() }
            }
            MainEvent.DismissNotificationPrompt ->
                mutableState().update { it.copy(showNotificationPrompt = false) }
            is MainEvent.HandleDeepLink -> viewModelScope.launch { pendingContentHandler.handleDeepLink(event.link) }
            is MainEvent.ShowOffer -> {
                // Showing an offer outside the region shows the external offer and leaves the
                // in-app flag alone; otherwise the in-app flag takes the event's value. Example:
                // visible false outside the region hides the in-app offer and leaves the external
                // one as it was.
                if (event.visible && !mutableState().value.mikaConfig.geo.isInsideIraq) {
                    mutableState().update { it.copy(isExternalOfferVisible = true) }
                } else {
                    mutableState().update { it.copy(isInAppOfferVisible = event.visible) }
                }
            }
            is MainEvent.SetExternalOffer ->
                mutableState().update { it.copy(isExternalOfferVisible = event.visible) }
            is MainEvent.SetRedeemCode -> mutableState().update { it.copy(redeemCode = event.code) }
            MainEvent.ClearRedeemCode -> mutableState().update { it.copy(redeemCode = "") }
            is MainEvent.RequestLoginForRefresh -> {
                mutableState().update { it.copy(isRefreshPending = true) }
                if (authState.value.isLoggedIn) {
                    refreshChannel.trySend(Unit)
                }
                pendingContentHandler.requestLogin(event.request, authState.value, PostLoginAction.Refresh)
            }
            is MainEvent.RequestLogin ->
                pendingContentHandler.requestLogin(event.request, authState.value, PostLoginAction.None)
            // The same reset as clearPendingContent, but it keeps the handler's source, which is
            // read afterwards and passed on.
            MainEvent.DismissLoginRequired -> {
                mutableState().update {
                    it.copy(
                        pendingAssetId = "",
                        pendingAssetType = "",
                        pendingPremiumContentType = null,
                        isRefreshPending = false,
                    )
                }
                pendingContentHandler.dismissLoginRequired(pendingContentHandler.uiState.value.loginRequiredSource)
            }
            // The source is read and passed before clearPendingContent clears it; swapping these
            // two lines would pass an empty source.
            MainEvent.ConfirmLoginRequired -> {
                pendingContentHandler.confirmLoginRequired(viewModelScope, pendingContentHandler.uiState.value.loginRequiredSource)
                clearPendingContent()
            }
            MainEvent.Logout -> viewModelScope.launch { sessionAccountUseCase.logout() }
            // Tears down the player analytics plugin that ActivityCreated initialised.
            MainEvent.ReleasePlayerAnalytics -> NpawPluginProvider.destroy()
            MainEvent.VpnMessageDismissed -> {
                mutableState().update { it.copy(showVpnModal = false) }
                Tracking.tracker().logEvent { vpnMessageEvent("vpn_message_dismissed", deviceInfo) }
            }
            // Dismissing and swiping log the same event name; only closing logs a different one.
            MainEvent.VpnMessageSwiped -> {
                mutableState().update { it.copy(showVpnModal = false) }
                Tracking.tracker().logEvent { vpnMessageEvent("vpn_message_dismissed", deviceInfo) }
            }
            MainEvent.VpnMessageClosed -> {
                mutableState().update { it.copy(showVpnModal = false) }
                Tracking.tracker().logEvent { vpnMessageEvent("vpn_message_closed", deviceInfo) }
            }
            is MainEvent.PurchaseRequested -> launchSafely { openWebPayment(event.assetId) }
            is MainEvent.TrackScreen -> Tracking.tracker().logEvent { screenView(event, deviceInfo) }
            else -> Unit
        }
    }

    // Builds the web payment link from the current Mika services and an auto-login token.
    // mapCatching turns an exception from the language read or the URL builder into a failure.
    // Each call therefore sends exactly one event: OpenUrl with the link, or Failed when the token
    // or the build fails.
    suspend fun openWebPayment(assetId: String) {
        val hostname = uiState.value.mikaConfig.services.hostnameUrlAutoLogin
        val paymentUrl = uiState.value.mikaConfig.services.webPaymentUrl
        val url = accountRepository.getAutoLoginToken().mapCatching { token ->
            val language = accountPreferences.language.first()
            AutoLoginUrlBuilder.build(hostname, token, paymentUrl, assetId, language)
        }
        url.onSuccess { webPaymentChannel.send(WebPaymentEvent.OpenUrl(it)) }
        url.onFailure { webPaymentChannel.send(WebPaymentEvent.Failed) }
    }

    // The content id is passed on as the asset id of the web payment link.
    fun startWatchingLiga(contentId: String) {
        launchSafely { openWebPayment(contentId) }
    }

    // The members below serve the activation actions of this package, the launcher activity and
    // the main screen. Several are other names those callers use for the state above; they point
    // at that state rather than copy it.

    /** The main screen's state, under the name the activation actions use. */
    val state: MutableStateFlow<MainActivityState>
        get() = mainState

    val authStateFlow: StateFlow<AuthState>
        get() = authState

    val userSubscriptionTypeFlow: StateFlow<Int>
        get() = premiumContentTypeState

    /** The status the applied configuration gives the app (NO_OP until one is applied). */
    val applicationStateFlow: StateFlow<ApplicationStatus> =
        appConfigState.map { it.status }.stateIn(viewModelScope, SharingStarted.Eagerly, appConfigState.value.status)

    val safeModeActivationFlow: StateFlow<SafeModeState>
        get() = safeModeState

    val safeMode: StateFlow<SafeModeState>
        get() = safeModeState

    /** The partner provider dialogs (activation errors, dialog per provider, loading). */
    val isp: StateFlow<ContentProviderState>
        get() = contentProviderState

    val telecomsState: StateFlow<TelecomsActivationState>
        get() = telecomsActivationState

    /** The partners of the access options and the one opened, for the B2B help dialog. */
    val b2bState: StateFlow<B2bState> =
        b2bAccessState.map { access ->
            B2bState(access.category, access.providers.map { it.provider }, access.selected?.provider, access.isVisible)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, B2bState())

    /** The account confirmation dialog (visible, and its pair of options). */
    val dataSaver: StateFlow<ConfirmationDialogState>
        get() = confirmationDialogState

    val subscriptionState: StateFlow<Subscription>
        get() = subscriptionManager.subscription

    /** The last cast error to show; set by the cast session listener, null once shown. */
    val castErrorFlow = MutableStateFlow<String?>(null)

    /** The splash stays until a configuration is applied and the start-up delay is over. */
    val isShowSplash: StateFlow<Boolean> =
        combine(isConfigurationReady, mainState) { ready, state -> !ready || state.splashDelayPending }
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    // True while the store subscribe sheet is to be shown; OnStoreSheetDismiss clears it.
    val showStoreSheet: StateFlow<Boolean> =
        mainState.map { it.showStoreSubscribeSheet }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The terms version the user's consents were given for. */
    val asset: StateFlow<String?> =
        mainState.map { it.userConsentStatus?.termsVersion }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The consent of the content about to play is being asked for. */
    val fetchUserConsentState: StateFlow<Boolean> =
        mainState.map { it.showConsentUserDialog }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The maintenance the applied Mika configuration announces. */
    fun maintenanceStateFlow(): StateFlow<Maintenance> =
        mainState.map { it.mikaConfig.maintenance }
            .stateIn(viewModelScope, SharingStarted.Eagerly, mainState.value.mikaConfig.maintenance)

    /** Switches the app language; the dictionary and the layout direction follow on reload. */
    fun changeLanguage(language: String) {
        // reloadConfiguration(true) drops the status to NO_OP, so the splash shows until the
        // reload applies. applyConfiguration reads the language back from the preferences to set
        // the direction.
        userPreferences.setLanguage(language)
        reloadConfiguration(true)
    }

    // Opens the subscriptions screen marked as not coming from B2B.
    fun showSubscriptionScreen() {
        sendEvent(navigationChannel, OpenSubscription(false))
    }

    /** The device's app settings as last applied. */
    val preferencesState = MutableStateFlow(ApplicationPreferences())

    /** The app settings as they change: the language from the preferences, the rest as applied. */
    val applicationPreferences: Flow<ApplicationPreferences> =
        userPreferences.language.map { preferencesState.value.copy(localeCode = it) }

    // Holds the different-account dialog state that checkDeepLinkAccount writes.
    val eventPayloadHolder = ViewEventHolder()

    // Built during construction from the same session account, profile and subscription
    // collaborators this class uses.
    val authSessionHandler = AuthSessionHandler(sessionAccountUseCase, profileUseCase, subscriptionManager)

    /** Keeps the user's packages, which playMedia checks, in line with the subscription. */
    val subscriptionUpdater = SubscriptionUpdater { userPreferences.setPremiumContentType(it.packageCode) }

    /** Whether the family mode switch may change its value. */
    val activationToggleState = MutableStateFlow(ActivationToggleState(setValueEnabled = true))

    // Replaces the toggle state whole.
    fun updateActivationToggle(toggleState: ActivationToggleState) {
        activationToggleState.value = toggleState
    }

    /** Family mode went on: pending content is dropped and the configuration reloads. */
    fun onSafeModeActivated() {
        // Takes the same path as the SafeModeCompleted event.
        onEvent(MainEvent.SafeModeCompleted)
    }

    // Set by the DI component after construction (see MainViewModelCollaborators).
    lateinit var mediaSource: MovieSource
    // Reading any of these before assignment throws UninitializedPropertyAccessException;
    // mediaSource, for one, is read by the how-to-watch deep link.
    lateinit var mediaLoader: MediaLoader
    lateinit var consentRepository: ConsentRepository
    lateinit var repositories: Repositories
    lateinit var playerServiceHolder: PlayerServiceHolder
    lateinit var activationService: ActivationService
    lateinit var subscriptionUseCase: PartnerContentUseCase
    lateinit var prefetcher: ContentPrefetcher

    /** The app's image loader, handed over by the launcher activity for the launch prefetch. */
    var imageLoader: ImageLoader? = null

    /** The route the user came from, where Back returns to. */
    var navigationTarget: String = ""

    // The target is recorded before the flow event is sent, so it is already set when the event is
    // consumed.
    fun navigate(target: String, flow: AccessFlow) {
        navigationTarget = target
        sendEvent(navigationChannel, flow)
    }

    // Only records the screen; it does not navigate.
    suspend fun fetchSourceScreen(screen: String) {
        navigationTarget = screen
    }

    /** Sign-out requests of the screens. */
    val logoutSignal = Channel<Unit>(Channel.BUFFERED)

    // Kotlin runs initialisers and init blocks in declaration order, so this block runs after
    // every member above it exists, logoutSignal and eventPayloadHolder included. Code that needs
    // those members belongs here rather than in the first init block.
    init {
        viewModelScope.launch { ActionCollectAction(this@MainViewModel)(this) }
        viewModelScope.launch { StateCollectAction(this@MainViewModel)(this) }
        viewModelScope.launch { ProfileCollectAction(this@MainViewModel)(this) }
        viewModelScope.launch { PreferencesCollectAction(this@MainViewModel)(this) }
        viewModelScope.launch { ObserveSafeModeJob(this@MainViewModel)() }
        // Each new subscription updates the user's packages; a refresh signal reloads the home content.
        subscriptionManager.subscription.drop(1)
            .onEach { SubscriptionCollectorLambda(this@MainViewModel)(viewModelScope) }
            .launchIn(viewModelScope)
        refreshEvents.onEach { refreshHomeContent(true) }.launchIn(viewModelScope)
        // Sign-out requests are handled one at a time, and requests that arrive while one runs
        // wait in the buffer.
        logoutSignal.receiveAsFlow()
            .onEach { sessionAccountUseCase.logout() }
            .launchIn(viewModelScope)
        // The screen reads who is signed in from its state.
        authState
            .onEach { auth -> mainState.update { it.copy(isLoggedIn = auth.isLoggedIn, userId = auth.userId) } }
            .launchIn(viewModelScope)
    }

    /** Keeps the content for after sign-in and opens sign-in. */
    fun requestLogin(assetId: String, backToContentDetails: Boolean, premiumContentType: PremiumContentType?) {
        // Unlike onHowToWatch, this leaves pendingAssetType as it was and records
        // backToContentDetails, which is also what the sign-in event receives.
        mainState.update {
            it.copy(
                pendingAssetId = assetId,
                pendingPremiumContentType = premiumContentType,
                backToContentDetails = backToContentDetails,
            )
        }
        sendEvent(navigationChannel, OpenLogin(assetId, backToContentDetails))
    }

    /** Renews the session and reloads the account details. */
    fun resetSession() {
        viewModelScope.launch { refreshSuspendLambda() }
    }

    // The single media event case sends the media to the playback channel.
    fun postMediaEvent(event: mediaevent.MediaEvent) {
        when (event) {
            is mediaevent.MediaEvent.PlayMedia -> sendEvent(playbackChannel, event.media)
        }
    }

    /** The app left maintenance: the configuration loads again. */
    suspend fun handleAvailableStatus() {
        // No status reset, so the current status stays on screen until the new configuration is
        // applied.
        loadConfiguration(false)
    }

    // The subscription and then the profile are refreshed for every user; the account reloads only
    // for a signed-in user.
    suspend fun refreshAfterStatusChange() {
        refreshSubscriptionUseCase.refresh()
        profileUseCase.refresh()
        if (authState.value.isLoggedIn) RefreshAccountAction(this)()
    }

    /** Runs the launch prefetch of the start content once an image loader was handed over. */
    suspend fun mikaConfigLoader(
        context: Context,
        navigator: Navigator,
        response: MikaConfigurationResponse,
        configuration: ApplicationConfiguration,
    ) {
        // Without an image loader, which initialize hands over, the prefetch is skipped.
        val loader = imageLoader ?: return
        MikaConfigLoadAction(this, context, loader, response, configuration)(viewModelScope)
    }

    /** The activation events of the deep links, provider dialogs, family mode and telecom flows. */
    fun onEvent(event: ActivationEvent) {
        // Activation events; several only forward to the MainEvent overload, so each action keeps
        // a single implementation.
        when (event) {
            // A subscription link for this account opens the plans, after sign-in when signed out.
            is CheckDifferentAccountFromDeepLink -> if (!checkDeepLinkAccount(event.deepLinkUserId)) {
                sendEvent(navigationChannel, if (authState.value.isLoggedIn) OpenSubscription(false) else OpenLogin("", false))
            }
            is CheckForceUpdate -> onEvent(MainEvent.CheckAppVersion(event.appInfo))
            is CheckHowToWatchDeepLink -> {
                // The link's ids are stored before the account check, so they are kept whichever
                // way that check goes.
                mainState.update {
                    it.copy(
                        deepLinkUserId = event.userId,
                        deepLinkContentId = event.contentId,
                        deepLinkContentType = event.contentType,
                    )
                }
                // The linked content's how-to-watch flow, as from its details screen.
                if (!checkDeepLinkAccount(event.userId)) launchSafely {
                    // Waits for the first value of the linked movie, then runs the same
                    // how-to-watch flow with the source deeplink.
                    onHowToWatch(mediaSource.observeMovie(event.contentId).first(), "deeplink")
                }
            }
            // The subscription details open for this account once signed in.
            is CheckMySubscriptionDeepLink -> if (!checkDeepLinkAccount(event.userId)) {
                // Signed in, the pending flag is set together with the link's user id; signed out,
                // sign-in opens with an empty asset id.
                if (authState.value.isLoggedIn) {
                    mainState.update { it.copy(deepLinkUserId = event.userId, pendingMySubscriptionDeepLink = true) }
                } else {
                    sendEvent(navigationChannel, OpenLogin("", false))
                }
            }
            is CheckSubscriptionStatusAndNavigate -> playMedia(event.media, event.source)
            is DismissISPDialog -> onEvent(MainEvent.ContentProviderDialogClosed(event.provider, event.isCancel))
            is HandleContentProviderClick -> onEvent(MainEvent.OpenContentProvider(event.contentProviderMetadata))
            is HandleRestrictedContent -> onEvent(MainEvent.RestrictionReceived(event.premiumContentType))
            is OnB2bContactClicked -> Tracking.tracker().logEvent {
                { builder ->
                    builder.name = "b2b_contact_clicked"
                    builder.addProperty("contact_method", event.contactMethod)
                }
            }
            is OnB2bProviderSelected -> {
                // The category is read after the selection, so the event carries the category
                // current once the provider is selected.
                b2bAccessHandler.selectProvider(event.providerName, authState.value.isLoggedIn)
                val category = b2bAccessHandler.accessState.value.category.name.lowercase(Locale.ROOT)
                trackB2b("b2b_provider_selected", ClickEventSetup(0, event.providerName, category, "provider_list"))
            }
            is OnFamilyModeToggle -> viewModelScope.launch { SafeModeToggleAction(event, this@MainViewModel)() }
            is OnHowToWatchClicked -> onHowToWatch(event.content, "title_page")
            is OnMaintenanceScreenViewed -> Tracking.tracker().logEvent {
                { builder ->
                    builder.name = "maintenance_screen_viewed"
                    builder.addProperty("source_screen", event.sourceScreen)
                }
            }
            // The user agreed: the media waiting for the consent plays once it is available.
            is OnStartWatchingConsentedContent -> mainState.value.tempMediaForConsent?.let { media ->
                viewModelScope.launch { processMedia(media.asset.id) }
            }
            is OnTelcoSubscriptionFlow ->
                onEvent(MainEvent.StartTelecomsActivation(event.source, event.platform, event.startStep))
            is OnTelecomsOtpCodeChanged -> telecomsActivationManager.onInputChanged(event.otpCode)
            is OpenB2bFromSubscriptions -> {
                // Clearing the origin makes b2bSource report the subscriptions screen. The
                // category is chosen before the options show, and the event is tracked with setup
                // argument 1, against 0 from onHowToWatch.
                b2bAccessHandler.origin = null
                b2bAccessHandler.selectCategory(event.category)
                b2bAccessHandler.showOptions(viewModelScope)
                trackB2b("b2b_options_viewed", B2bSourceEventSetup(b2bSource(), 1))
            }
            is FamilyModePopupState -> viewModelScope.launch { ClosePopupAnalyticsAction(event, this@MainViewModel)() }
            is RatingState -> viewModelScope.launch { SubmitRatingAction(event, this@MainViewModel)() }
            is ContentProviderRequest -> viewModelScope.launch { fetchTodContent(event) }
            // The partner picker and its dialogs.
            is B2bCategorySelected -> b2bAccessHandler.selectCategory(event.category)
            Back -> b2bAccessHandler.back()
            Close -> b2bAccessHandler.close()
            Dismiss -> contentProviderManager.dismiss()
            // Refresh and OpenRequested both reopen the access options.
            Refresh, OpenRequested -> b2bAccessHandler.showOptions(viewModelScope)
            // The receiver's progress of the cast title is its watch position.
            is DismissIspDialog -> viewModelScope.launch { savePosition(event.position, event.duration) }
            // The family mode popup (activate now or later) is offered, then seen.
            SafeModeSwitchEvent -> safeModeManager.showAwareness()
            // Marks the family mode popup as seen by hiding it.
            SafeModeSeenEvent -> safeModeManager.updateState { it.copy(showPopup = false) }
            else -> Unit
        }
    }

    /**
     * A link for another account than the signed-in one asks before switching: the
     * different-account dialog shows (ActionCollectAction mirrors it into the main state). True
     * when it does.
     */
    private fun checkDeepLinkAccount(userId: String): Boolean {
        // differs is true only for a signed-in user and a non-empty link id that is not their own.
        // Example: signed out, any id gives false; signed in as A with a link for B gives true; an
        // empty id gives false. The dialog flag is written on every call, so a matching link also
        // hides an earlier dialog.
        val current = authState.value
        val differs = current.isLoggedIn && userId.isNotEmpty() && userId != current.userId
        eventPayloadHolder.state.update { it.copy(showDifferentAccountDialog = differs, deepLinkUserId = userId) }
        return differs
    }

    /** What the user did on the main screen's overlays. */
    fun processEvent(event: MainActivityEvent) {
        when (event) {
            // Submitting any of the three activation dialogs confirms through the provider
            // manager.
            MainActivityEvent.OnOsnActivationSubmit,
            MainActivityEvent.OnYangoActivationSubmit,
            MainActivityEvent.OnTodActivationSubmit -> contentProviderManager.confirm()
            // Continue and cancel both hide the provider change dialog and mark the change
            // handled; continue then confirms, while cancel dismisses.
            MainActivityEvent.OnProviderChangeContinue -> {
                mainState.update { it.copy(showProviderChangedDialog = false, isProviderChangeHandled = true) }
                contentProviderManager.confirm()
            }
            // Dismissing an activation dialog counts as confirmed, so for the last provider type
            // it logs the access cancel.
            MainActivityEvent.OnOsnActivationDismiss ->
                onEvent(MainEvent.ContentProviderDialogClosed(ContentProviderType.OSN, true))
            MainActivityEvent.OnYangoActivationDismiss ->
                onEvent(MainEvent.ContentProviderDialogClosed(ContentProviderType.YANGO, true))
            MainActivityEvent.OnTodActivationDismiss ->
                onEvent(MainEvent.ContentProviderDialogClosed(ContentProviderType.TOD, true))
            is MainActivityEvent.OnOsnActivationReopen ->
                contentProviderManager.open(ContentProviderType.OSN, contentProviderState.value.externalUrl)
            is MainActivityEvent.OnYangoActivationReopen ->
                contentProviderManager.open(ContentProviderType.YANGO, contentProviderState.value.externalUrl)
            is MainActivityEvent.OnTodActivationReopen ->
                contentProviderManager.open(ContentProviderType.TOD, contentProviderState.value.externalUrl)
            MainActivityEvent.OnActivationErrorDismiss -> onEvent(MainEvent.DismissContentProvider)
            MainActivityEvent.OnProviderChangeCancel -> {
                mainState.update { it.copy(showProviderChangedDialog = false, isProviderChangeHandled = true) }
                onEvent(MainEvent.DismissContentProvider)
            }
            MainActivityEvent.OnTelecomsDismiss -> onEvent(MainEvent.DismissTelecomsDialog)
            // Leave ends the activation; stay keeps it where it was.
            is MainActivityEvent.OnTelecomsChoiceDialogDismiss -> if (event.confirmed) onEvent(MainEvent.CancelTelecomsActivation)
            MainActivityEvent.OnTelecomsChain -> onEvent(MainEvent.ConfirmTelecomsActivation)
            MainActivityEvent.OnTelecomsVerification -> onEvent(MainEvent.SubmitTelecomsCode)
            // The leave question is the sheet's own; the flow stays at its step meanwhile.
            MainActivityEvent.OnTelecomsShowChoiceDialog -> Unit
            MainActivityEvent.OnSkipTelecomsFlow -> onEvent(MainEvent.CancelTelecomsActivation)
            MainActivityEvent.OnConfirmDismiss -> mainState.update { it.copy(showConfirmDialog = false) }
            MainActivityEvent.OnConfirmCancel -> {
                // The dialog confirms leaving the telecom activation.
                mainState.update { it.copy(showConfirmDialog = false) }
                onEvent(MainEvent.CancelTelecomsActivation)
            }
            // The activation save and dismiss map to the confirm-dialog accept and option events.
            MainActivityEvent.OnActivationSave -> onEvent(MainEvent.ConfirmDialogAccepted)
            is MainActivityEvent.OnActivationDismiss -> onEvent(MainEvent.ConfirmDialogOptionSelected(event.option))
            MainActivityEvent.OnChoiceDialogDismiss -> mainState.update { it.copy(showChoiceDialog = false) }
            MainActivityEvent.OnSubscribeDismiss -> mainState.update { it.copy(showSubscriptionInfoModal = false) }
            // Both close the info modal and the choice dialog before opening subscriptions.
            MainActivityEvent.OnProceedSubscribe,
            MainActivityEvent.OnSubscribeConfirm -> {
                mainState.update { it.copy(showSubscriptionInfoModal = false, showChoiceDialog = false) }
                showSubscriptionScreen()
            }
            // Confirming the terms clears the restriction and opens subscriptions; reviewing only
            // clears it.
            MainActivityEvent.OnTermsConfirm -> {
                onEvent(MainEvent.ClearRestriction)
                showSubscriptionScreen()
            }
            MainActivityEvent.OnTermsReview -> onEvent(MainEvent.ClearRestriction)
            MainActivityEvent.OnLogOut -> onEvent(MainEvent.Logout)
            // Both close the safe mode warning.
            MainActivityEvent.OnSafeModeWarningDismiss,
            MainActivityEvent.OnSafeModeWarningClose ->
                safeModeManager.updateState { it.copy(showSafeModeWarningDialog = false) }
            MainActivityEvent.OnRetryDsi -> onEvent(MainEvent.RefreshIspStatus)
            // Skip, report and the blocking dismiss all close the ISP dialog.
            MainActivityEvent.OnSkipDsiFlow,
            MainActivityEvent.OnReportFailedDsi,
            MainActivityEvent.OnDsiBlockingDismiss -> onEvent(MainEvent.DismissIspDialog)
            is MainActivityEvent.OnConsentDismiss ->
                mainState.update { it.copy(showConsentUserDialog = false, tempMediaForConsent = null) }
            is MainActivityEvent.OnConsentAgree -> onEvent(OnStartWatchingConsentedContent(event.consentCode.toString()))
            MainActivityEvent.OnStoreSheetDismiss -> mainState.update { it.copy(showStoreSubscribeSheet = false) }
            // Closing the B2B help moves the handler back one step.
            MainActivityEvent.OnB2bHelpDismiss -> b2bAccessHandler.back()
            is MainActivityEvent.OnB2bContact -> onEvent(OnB2bContactClicked(event.method))
            // The captcha / lifecycle browser page closes either way.
            MainActivityEvent.OnCaptchaSolved,
            MainActivityEvent.OnCaptchaDismiss,
            MainActivityEvent.OnLifecycleLauncherDismiss -> mainState.update { it.copy(showLifecycleLauncher = false) }
        }
    }
}
