/*
 * Serves as a Dagger provider that chooses one of twenty-four objects by the index fixed at
 * construction and builds it fresh on each get() call. Most branches draw their dependencies from
 * the application-level component, while branch 1 and parts of branch 6 read from the owner's
 * component instead. Several branches also pass the owner's saved-state handle through. Each io
 * pool and context read here is passed through Checks.requireProvided before anything receives it.
 * Dependencies fetched through a provider's get() are cast to their expected type, so a mismatched
 * binding fails at the cast with a ClassCastException, not later.
 */
package app.inject

import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.device.DeviceInfo
import B3.VrSurfaceHolder
import B6.ChainedProvider
import Bf.FeatureFlags
import Bg.ActionDispatcher
import Cf.RemoteConfig
import Cg.CheckoutFlow
import D4.ActivationRepository
import D4.ContentRepository
import D4.SubscriptionRepository
import D4.XmlPullParserSupplier
import Dg.ProviderRepository
import H2.ContextHolder
import M4.AccountRepository
import M4.SettingsStore
import N.PagingSource
import N4.FileStore
import Ne.ItemProvider
import O4.ThemeRepository
import Ob.PagingRepository
import P4.AccountProvider
import P4.AccountReader
import P4.ActivationReader
import P4.ActivationService
import P4.ContentProvider
import P4.ContentReader
import P4.ContentSource
import P4.HttpClientProvider
import P4.PagedContentLoader
import P4.SubscriptionActions
import P4.SubscriptionProvider
import P4.SubscriptionQueries
import S4.SearchViewModel
import Se.ThreadPools
import T4.SyncManager
import U4.DownloadRepository
import V4.WatchRepository
import W4.QueueRepository
import X4.HistoryRepository
import Y4.TvFlowViewModel
import Y9.ThemeProvider
import Yg.Checks
import Z4.ProfileRepository
import ae.LogConfig
import bg.TrackerProvider
import dagger.internal.Provider
import f5.ConfigProvider
import app.activation.events.MainViewModel
import app.lottie.MultiDelegate
import app.lottie.TypeBuilderAdapter
import gh.TypedSupplier
import h5.ActivationUseCase
import h5.DetailUseCase
import h5.SafeModeRepository
import h5.StepRepository
import h5.SubscriptionUseCase
import i5.DownloadUseCase
import app.settings.ProfileSettingsSource
import app.settings.SettingsViewModel
import app.settings.StoredAccountProvider
import app.settings.SubscriptionSettingsSource
import app.state.SettingsHolder
import kotlinx.coroutines.flow.map
import l5.ResumeRepository
import m5.NotificationRepository
import n5.Clock
import n5.EventBus
import og.PlayerSources
import og.PlayerViewModel
import r4.PrefsStore
import app.auth.session.AuthTokenProvider
import connectivity.NetworkMonitor
import s4.CacheStore
import t4.TrackingStore
import wf.SessionFactory
import app.subscription.details.SubscriptionViewModel2
import app.subscription.details.SubscriptionViewModel

/**
 * Builds the dependency selected by [index] from the application component and the owner's component.
 */
class ServiceFactory(
    val component: AppComponent,
    val owner: ComponentOwner,
    val index: Int,
) : Provider<Any?> {
        /**
         * Dispatches on index and returns the constructed object. The return type is Any, so a
         * branch never yields null here. An index outside 0 to 23, for example 24, reaches the
         * else branch and throws AssertionError carrying that index.
         */
        override fun get(): Any {
        return when (index) {
            // The session factory combines the shared io pool, the owner's saved state and two
            // app-level dependencies. The io pool is checked before the constructor sees it.
            0 -> {
                val io = ThreadPools.io
                Checks.requireProvided(io)
                SessionFactory(
                    io,
                    owner.savedStateHandle,
                    AppComponent.subscriptionProvider(component),
                    AppComponent.contentSource(component)
                )
            }
            // Unlike most branches, this graph is built from the owner's component. Only
            // activationService comes from elsewhere; the player takes the owner's saved state.
            1 -> {
                val ownerComponent = owner.component
                // The trailing integers given here and to MultiDelegate and TypeBuilderAdapter
                // throughout this file are plain constructor arguments. Carry each one over
                // unchanged when moving or copying an argument list, because two calls differing
                // only in that number are built as distinct wrappers.
                val chainedProvider = ChainedProvider(
                    AppComponent.pushProvider(ownerComponent),
                    MultiDelegate(ownerComponent.httpClient(), 24),
                    AppComponent.subscriptionProvider(ownerComponent),
                    TypeBuilderAdapter(MultiDelegate(context = ownerComponent.authSession()), 25),
                    27
                )
                // Wraps the owner's subscription repository. Branches build many
                // SubscriptionQueries and SubscriptionActions over the same repository, and they
                // differ only in the trailing integer.
                val subscriptionQueries =
                    SubscriptionQueries(ownerComponent.subscriptionRepository.get() as SubscriptionRepository, 2)
                val io = ThreadPools.io
                Checks.requireProvided(io)
                val ioDelegate = MultiDelegate(ioDispatcher = io)
                // PagingSource is configured through its delegate and source properties after
                // construction. Both are assigned before it is wrapped in TypeBuilderAdapter
                // below, so that order must be kept.
                val pagingSource = PagingSource()
                pagingSource.delegate = ioDelegate
                pagingSource.source = XmlPullParserSupplier
                // The same holder type is built twice, with argument lists ending in 16 and 15.
                val contentHolder = VrSurfaceHolder(
                    subscriptionQueries,
                    TypeBuilderAdapter(pagingSource, 23),
                    ContentReader(ownerComponent.contentRepository.get() as ContentRepository),
                    SubscriptionQueries(ownerComponent.subscriptionRepository.get() as SubscriptionRepository, 4),
                    ContentSource(ownerComponent.contentRepository.get() as ContentRepository, 2),
                    16
                )
                val contentSource = AppComponent.contentSource(ownerComponent)
                val subscriptionActions = AppComponent.subscriptionActions(ownerComponent)
                // The paged loader combines the owner's paging source, its content repository and
                // its event logger. The same three inputs also appear, with no logger, in the
                // PagingRepository built below.
                val contentLoader = PagedContentLoader(
                    ownerComponent.pagingSource(),
                    ownerComponent.contentRepository.get() as ContentRepository,
                    ownerComponent.eventLogger(),
                    0
                )
                Checks.requireProvided(io)
                // The io delegate is wrapped twice, first with 7 and then with 24. The nesting
                // order is part of what the holder receives.
                val ioAdapter = TypeBuilderAdapter(TypeBuilderAdapter(MultiDelegate(ioDispatcher = io), 7), 24)
                val pagingRepository = PagingRepository(
                    ownerComponent.pagingSource(),
                    ownerComponent.contentRepository.get() as ContentRepository
                )
                val pagingHolder =
                    VrSurfaceHolder(contentSource, subscriptionActions, contentLoader, ioAdapter, pagingRepository, 15)
                // The binding named billingStore is cast to NetworkMonitor. That cast is what
                // fixes the type the activation repository receives.
                val billingStore = ownerComponent.billingStore.get() as NetworkMonitor
                Checks.requireProvided(io)
                val fileStore = ownerComponent.fileStore.get() as FileStore
                val context = ownerComponent.appModule.context
                Checks.requireProvided(context)
                val contextHolder = ContextHolder(context, 6)
                val deviceInfo = ownerComponent.deviceInfo.get() as DeviceInfo
                val authAdapter = TypeBuilderAdapter(MultiDelegate(context = ownerComponent.authSession()), 25)
                ownerComponent.activationRepository()
                val supplier = TypedSupplier(25)
                // LogConfig is filled slot by slot through first, second and third rather than
                // through a constructor. This one holds device info, the auth adapter and the
                // supplier, in that order.
                val deviceConfig = LogConfig()
                deviceConfig.first = deviceInfo
                deviceConfig.second = authAdapter
                deviceConfig.third = supplier
                Checks.requireProvided(context)
                val appInfo = ownerComponent.appInfo.get() as AppInfo
                val appDeviceInfo = ownerComponent.deviceInfo.get() as DeviceInfo
                // A second LogConfig carries the context, app info and a fresh read of device
                // info. The activation repository below takes it right after deviceConfig.
                val appConfig = LogConfig()
                appConfig.first = context
                appConfig.second = appInfo
                appConfig.third = appDeviceInfo
                val activationRepository = ActivationRepository(
                    billingStore,
                    io,
                    fileStore,
                    contextHolder,
                    deviceConfig,
                    appConfig,
                    AuthTokenProvider(1)
                )
                val activationService = component.activationService.get() as ActivationService
                // PlayerViewModel is the value this branch returns. PlayerSources bundles eight
                // inputs: the owner's stream, license and source repositories, the content token,
                // the ad tag, the device info read above, playback preferences and auth state.
                PlayerViewModel(
                    context,
                    owner.savedStateHandle,
                    ownerComponent.episodesRepository,
                    PlayerSources(
                        ownerComponent.streamRepository,
                        ownerComponent.licenseRepository,
                        ownerComponent.sourceRepository,
                        ownerComponent.contentToken,
                        ownerComponent.adTag,
                        deviceInfo,
                        ownerComponent.playbackPreferences,
                        ownerComponent.authState,
                    ),
                    ownerComponent.syncBookmarksUseCase.repository,
                    ownerComponent.localizationState
                )
            }
            // Both arguments wrap the same app-level account repository, as a SubscriptionProvider
            // with 7 and an AccountProvider with 2.
            2 -> SearchViewModel(
                SubscriptionProvider(component.accountRepository.get() as AccountRepository, 7),
                AccountProvider(component.accountRepository.get() as AccountRepository, 2)
            )
            // The event logger is supplied four times, once through MultiDelegate and three times
            // through ItemProvider with 6, 8 and 7. Those three are told apart only by their
            // numbers.
            3 -> ConfigProvider(
                MultiDelegate(component.eventLogger(), 25),
                ItemProvider(component.eventLogger(), 6),
                ItemProvider(component.eventLogger(), 8),
                ItemProvider(component.eventLogger(), 7)
            )
            // SyncManager gets an account wrapper, the grace provider and an HttpClientProvider
            // built around the app's http client.
            4 -> SyncManager(
                AccountProvider(component.accountRepository.get() as AccountRepository, 0),
                AppComponent.graceProvider(component),
                HttpClientProvider(component.httpClient())
            )
            5 -> TrackerProvider(
                SubscriptionProvider(component.accountRepository.get() as AccountRepository, 3)
            )
            // Collects the 37 arguments for MainViewModel. Values up to themeRepository come from
            // the app component. From the owner's component onward, the use cases and repositories
            // are assembled from owner-level bindings.
            6 -> {
                val io = ThreadPools.io
                Checks.requireProvided(io)
                val prefsStore = component.prefsStore.get() as PrefsStore
                val activationRepository = component.activationRepository()
                val accountRepository = component.accountRepository.get() as AccountRepository
                val billingStore = component.billingStore.get() as NetworkMonitor
                val loggerAdapter = component.eventLogger()
                val httpClientProvider = HttpClientProvider(component.httpClient())
                val contentProvider = component.appRequirementCheck()
                val context = component.appModule.context
                Checks.requireProvided(context)
                val contextHolder = ContextHolder(context, 2)
                val eventBus = component.eventBus.get() as EventBus
                val clock = component.clock.get() as Clock
                val contentSource = AppComponent.contentSource(component)
                val trackingStore = component.trackingStore.get() as TrackingStore
                // activationRepository() is called again for the fourteenth argument. Whether this
                // gives the same instance as the third argument is decided by the component, not
                // here.
                val secondActivationRepository = component.activationRepository()
                val subscriptionActions = component.refreshSubscriptionUseCase()
                val settingsStore = component.settingsStore.get() as SettingsStore
                val contentLoader = AppComponent.pagedContentLoader(component)
                // The subscription provider is requested three times (here, below, and as
                // thirdSubscriptionProvider). Each result fills a different positional slot of
                // MainViewModel.
                val firstSubscriptionProvider =
                    AppComponent.subscriptionProvider(component)
                val secondSubscriptionProvider =
                    AppComponent.subscriptionProvider(component)
                val deviceInfo = component.deviceInfo.get() as DeviceInfo
                component.activationRepository()
                val itemProvider = ItemProvider(9)
                val cacheStore = component.cacheStore.get() as CacheStore
                val activationService = component.activationService.get() as ActivationService
                val secondContentProvider =
                    component.appRequirementCheck()
                val thirdSubscriptionProvider =
                    AppComponent.subscriptionProvider(component)
                val themeRepository = component.themeRepository.get() as ThemeRepository
                // Everything from here to settingsThemeProvider reads from the owner's component
                // rather than the application component.
                val ownerComponent = owner.component
                // ThemeProvider is built in two forms in this branch. This one takes five
                // arguments, starting with the io pool. The later settingsThemeProvider takes only
                // the grace provider and settings store.
                val themeProvider = ThemeProvider(
                    io,
                    AppComponent.pushProvider(ownerComponent),
                    ownerComponent.accountRepository.get() as AccountRepository,
                    ownerComponent.billingStore.get() as NetworkMonitor,
                    SubscriptionQueries(ownerComponent.subscriptionRepository.get() as SubscriptionRepository, 3)
                )
                // Safe-mode data draws on two account sources from the owner: the component's
                // account provider and an AccountProvider wrapper with 7.
                val safeModeRepository = SafeModeRepository(
                    AppComponent.accountProvider(ownerComponent),
                    AccountProvider(ownerComponent.accountRepository.get() as AccountRepository, 7)
                )
                val subscriptionUseCase = SubscriptionUseCase(
                    SubscriptionActions(ownerComponent.subscriptionRepository.get() as SubscriptionRepository, 0),
                    AccountProvider(ownerComponent.accountRepository.get() as AccountRepository, 9),
                    SubscriptionActions(ownerComponent.subscriptionRepository.get() as SubscriptionRepository, 2)
                )
                // Four wrappers over one subscription repository, three queries and one action,
                // differ only by trailing integer. Their positions decide which the use case
                // treats as which.
                val activationUseCase = ActivationUseCase(
                    SubscriptionQueries(ownerComponent.subscriptionRepository.get() as SubscriptionRepository, 3),
                    SubscriptionQueries(ownerComponent.subscriptionRepository.get() as SubscriptionRepository, 5),
                    SubscriptionActions(ownerComponent.subscriptionRepository.get() as SubscriptionRepository, 6),
                    SubscriptionQueries(ownerComponent.subscriptionRepository.get() as SubscriptionRepository, 1)
                )
                val ownerSubscriptionActions = AppComponent.subscriptionActions(ownerComponent)
                val ownerFetchActions = AppComponent.fetchActions(ownerComponent)
                val accountReader = AccountReader(ownerComponent.accountRepository.get() as AccountRepository)
                val ownerActivationRepository = ownerComponent.activationRepository()
                val activationReader = ActivationReader(ownerComponent.activationRepository())
                // The detail use case mixes owner-level subscription and fetch actions with
                // readers over the owner's account and activation repositories. The activation
                // repository is passed both directly and wrapped in ActivationReader.
                val detailUseCase = DetailUseCase(
                    ownerSubscriptionActions,
                    ownerFetchActions,
                    accountReader,
                    ownerActivationRepository,
                    activationReader
                )
                // StepRepository receives the owner's account repository directly and also wrapped
                // as a provider, next to two subscription queries (6 and 7) and the owner's
                // subscription actions.
                val stepRepository = StepRepository(
                    io,
                    ownerComponent.accountRepository.get() as AccountRepository,
                    SubscriptionProvider(ownerComponent.accountRepository.get() as AccountRepository, 1),
                    SubscriptionQueries(ownerComponent.subscriptionRepository.get() as SubscriptionRepository, 6),
                    SubscriptionQueries(ownerComponent.subscriptionRepository.get() as SubscriptionRepository, 7),
                    AppComponent.subscriptionActions(ownerComponent)
                )
                // This AppVersionChecker instance becomes the thirty-third MainViewModel argument.
                val logConfig = versioning.AppVersionChecker()
                val settingsThemeProvider = ThemeProvider(
                    AppComponent.graceProvider(ownerComponent),
                    ownerComponent.settingsStore.get() as SettingsStore
                )
                // The last three arguments come from the app component again: the
                // custom-environment use case, another subscription provider, and
                // configurationSource passed through unwrapped.
                val accountProvider = component.customEnvUseCase()
                val subscriptionProvider = AppComponent.subscriptionProvider(component)
                val httpDelegate = component.configurationSource
                // MainViewModel takes 37 positional arguments, and several share a type: four
                // account use cases, two requirement checks, two ThemeProvider access handlers
                // and two user preference repositories. Swapping two same-typed arguments still
                // compiles, so keep this list and the constructor in step.
                MainViewModel(
                    io,
                    prefsStore,
                    activationRepository,
                    accountRepository,
                    billingStore,
                    loggerAdapter,
                    httpClientProvider,
                    contentProvider,
                    contextHolder,
                    eventBus,
                    clock,
                    contentSource,
                    trackingStore,
                    secondActivationRepository,
                    subscriptionActions,
                    settingsStore,
                    contentLoader,
                    firstSubscriptionProvider,
                    secondSubscriptionProvider,
                    deviceInfo,
                    itemProvider,
                    cacheStore,
                    activationService,
                    secondContentProvider,
                    thirdSubscriptionProvider,
                    themeRepository,
                    themeProvider,
                    safeModeRepository,
                    subscriptionUseCase,
                    activationUseCase,
                    detailUseCase,
                    stepRepository,
                    logConfig,
                    settingsThemeProvider,
                    accountProvider,
                    subscriptionProvider,
                    httpDelegate
                )
            }
            // The view model gets subscription actions in two forms, the component's own and a
            // wrapper with 5. The activation and billing values are read as properties, not
            // through a provider's get().
            7 -> {
                val subscriptionActions = AppComponent.subscriptionActions(component)
                val repositoryActions =
                    SubscriptionActions(component.subscriptionRepository.get() as SubscriptionRepository, 5)
                val fetchActions = AppComponent.fetchActions(component)
                val activationRepository = component.activation
                val activationReader = component.billing
                val accountRepository = component.accountRepository.get() as AccountRepository
                val subscriptionRepository = component.subscriptionRepository.get() as SubscriptionRepository
                // mikaConfiguration is wrapped with 24, the same number used for the http-client
                // delegates elsewhere.
                val httpDelegate = MultiDelegate(component.mikaConfiguration, 24)
                val context = component.appModule.context
                Checks.requireProvided(context)
                SubscriptionViewModel(
                    subscriptionActions,
                    repositoryActions,
                    fetchActions,
                    activationRepository,
                    activationReader,
                    accountRepository,
                    subscriptionRepository,
                    httpDelegate,
                    context
                )
            }
            // The download use case takes the activation repository, a content provider with 4,
            // and an http-client delegate.
            8 -> DownloadUseCase(
                component.activationRepository(),
                ContentProvider(component.contentRepository.get() as ContentRepository, 4),
                MultiDelegate(component.httpClient(), 24)
            )
            // The view model receives the family-mode state and the configuration loader.
            9 -> {
                // The stored account provider is built directly from the component's authData
                // value.
                val subscriptionProvider =
                    StoredAccountProvider(component.authData)
                val graceProvider = SubscriptionSettingsSource(AppComponent.graceProvider(component))
                val accountProvider = ProfileSettingsSource(component.account, HttpClientProvider(component.httpClient()))
                val activationRepository = component.activation
                val subscriptionActions = AppComponent.subscriptionActions(component)
                val fetchActions = AppComponent.fetchActions(component)
                val io = ThreadPools.io
                Checks.requireProvided(io)
                val appInfo = component.appInfo.get() as AppInfo
                // The safe-mode state is mapped to its activateSafeMode flag. Because Flow.map is
                // a cold intermediate operator, that mapping runs only when a collector
                // subscribes. It is then wrapped in SettingsHolder and MultiDelegate with 24.
                SettingsViewModel(
                    subscriptionProvider,
                    graceProvider,
                    accountProvider,
                    activationRepository,
                    subscriptionActions,
                    fetchActions,
                    io,
                    appInfo,
                    AppComponent.subscriptionProvider(component),
                    MultiDelegate(SettingsHolder(component.safeMode.state.map { it.activateSafeMode }), 24),
                    HttpClientProvider(component.httpClient())
                )
            }
            // FeatureFlags needs no dependencies from either component.
            10 -> FeatureFlags()
            // Branches 11 and 12 share their first four steps, an account provider with 6, the
            // owner reference and two http-client wrappers. Branch 12 adds a subscription provider
            // and the file store.
            11 -> {
                val accountProvider = AccountProvider(component.accountRepository.get() as AccountRepository, 6)
                val ownerRef = AppComponent.ownerRef(component)
                val httpClientProvider = HttpClientProvider(component.httpClient())
                val httpDelegate = MultiDelegate(component.httpClient(), 24)
                val io = ThreadPools.io
                Checks.requireProvided(io)
                WatchRepository(accountProvider, ownerRef, httpClientProvider, httpDelegate, io)
            }
            12 -> {
                val accountProvider = AccountProvider(component.accountRepository.get() as AccountRepository, 6)
                val ownerRef = AppComponent.ownerRef(component)
                val httpClientProvider = HttpClientProvider(component.httpClient())
                val subscriptionProvider = AppComponent.subscriptionProvider(component)
                val httpDelegate = MultiDelegate(component.httpClient(), 24)
                val io = ThreadPools.io
                Checks.requireProvided(io)
                // The io pool and file store come last in the argument list. This order must match
                // the DownloadRepository constructor.
                DownloadRepository(
                    accountProvider,
                    ownerRef,
                    httpClientProvider,
                    subscriptionProvider,
                    httpDelegate,
                    io,
                    component.fileStore.get() as FileStore
                )
            }
            // The queue repository needs only a subscription wrapper with 2 and the owner
            // reference.
            13 -> QueueRepository(
                SubscriptionProvider(component.accountRepository.get() as AccountRepository, 2),
                AppComponent.ownerRef(component)
            )
            // History combines the owner reference, subscription and account wrappers both built
            // with 0, an http-client provider and the activation repository.
            14 -> HistoryRepository(
                AppComponent.ownerRef(component),
                SubscriptionProvider(component.accountRepository.get() as AccountRepository, 0),
                HttpClientProvider(component.httpClient()),
                AccountProvider(component.accountRepository.get() as AccountRepository, 0),
                component.activationRepository()
            )
            15 -> ResumeRepository(
                component.activationRepository(),
                MultiDelegate(component.httpClient(), 24),
                AppComponent.graceProvider(component)
            )
            // TvFlowViewModel is one of the branches that passes the owner's saved-state handle.
            16 -> TvFlowViewModel(
                component.accountRepository.get() as AccountRepository,
                owner.savedStateHandle
            )
            17 -> ProfileRepository(
                SubscriptionProvider(component.accountRepository.get() as AccountRepository, 7),
                AccountProvider(component.accountRepository.get() as AccountRepository, 2),
                AppComponent.graceProvider(component)
            )
            // The notification repository gets a content provider with 5, a PagingRepository over
            // the app-level paging source, the paged loader and, last, the owner's saved-state
            // handle.
            18 -> NotificationRepository(
                ContentProvider(component.contentRepository.get() as ContentRepository, 5),
                PagingRepository(
                    component.pagingSource(),
                    component.contentRepository.get() as ContentRepository
                ),
                AppComponent.pagedContentLoader(component),
                component.activationRepository(),
                AppComponent.subscriptionProvider(component),
                MultiDelegate(component.httpClient(), 24),
                owner.savedStateHandle
            )
            19 -> RemoteConfig(
                AppComponent.pushProvider(component),
                AccountProvider(component.accountRepository.get() as AccountRepository, 4),
                HttpClientProvider(component.httpClient())
            )
            // This second subscription view model reads the owner's saved state, alongside the
            // push provider, fetch actions, account repository and an http-client provider.
            20 -> SubscriptionViewModel2(
                AppComponent.pushProvider(component),
                owner.savedStateHandle,
                AppComponent.fetchActions(component),
                component.accountRepository.get() as AccountRepository,
                HttpClientProvider(component.httpClient())
            )
            // The activation repository is requested twice, once wrapped in ActivationReader and
            // once passed directly as the final argument.
            21 -> CheckoutFlow(
                AppComponent.subscriptionActions(component),
                ActivationReader(component.activationRepository()),
                SubscriptionActions(component.subscriptionRepository.get() as SubscriptionRepository, 2),
                AppComponent.fetchActions(component),
                MultiDelegate(component.httpClient(), 24),
                component.activationRepository()
            )
            // The expression ActionDispatcher.Companion is evaluated and its value is discarded
            // before the dispatcher's arguments are gathered.
            22 -> {
                ActionDispatcher.Companion
                val subscriptionProvider = AppComponent.subscriptionProvider(component)
                val repositoryActions =
                    SubscriptionActions(component.subscriptionRepository.get() as SubscriptionRepository, 5)
                val subscriptionActions = AppComponent.subscriptionActions(component)
                val secondRepositoryActions =
                    SubscriptionActions(component.subscriptionRepository.get() as SubscriptionRepository, 4)
                val context = component.appModule.context
                Checks.requireProvided(context)
                // Two subscription action wrappers, 5 and 4, sit beside the component's own
                // actions. The context is checked before it reaches the dispatcher.
                ActionDispatcher(
                    subscriptionProvider,
                    repositoryActions,
                    subscriptionActions,
                    secondRepositoryActions,
                    context,
                    MultiDelegate(component.httpClient(), 24)
                )
            }
            // The provider repository pairs a subscription query wrapper built with 0 with the
            // component's subscription actions.
            23 -> ProviderRepository(
                SubscriptionQueries(component.subscriptionRepository.get() as SubscriptionRepository, 0),
                AppComponent.subscriptionActions(component)
            )
            else -> throw AssertionError(index)
        }
    }
}
