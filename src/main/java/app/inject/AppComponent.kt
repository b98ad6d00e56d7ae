package app.inject

import D4.ContentRepository
import N.PagingSource
import N4.FileStore
import account.LocalAnalyticsDataSourceHelper
import android.content.Context
import android.content.pm.PackageManager
import app.auth.ContinueWatchingCoroutine
import app.auth.FetchContentToken
import app.auth.StringSource
import app.auth.fetchContentToken
import app.auth.gatewayApi
import app.auth.streamUrlContinuation
import app.domain.ContentPrefetcher
import app.player.LicenseRepository
import app.player.MediaStream
import app.player.SourceRepository
import app.player.StreamRepository
import app.config.MikaConfigurationStore
import app.prefetch.AccountRepositoryImpl
import app.prefetch.CatalogueContentRepository
import app.prefetch.PrefetchContent
import app.datastore.PrefetchStore
import app.subscription.ConfigFetcher
import app.data.RemoteConfigSource
import app.di.ExtraDependency
import app.lottie.MultiDelegate
import app.media.asset.AssetItemMapper
import app.media.recommendation.RecommendationMapper
import app.media.repository.MediaRepository
import app.media.result.MediaAssetMapper
import app.prefetch.ActivationRepository
import app.prefetch.SubscriptionRepository
import app.prefetch.XmlPullParserSupplier
import app.subscription.BillingStore
import app.subscription.SubscriptionActions
import app.usecases.ContainerActions
import app.usecases.ContainerTracker
import auth.AuthRepository
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.Episode
import app1001.common.domain.model.PlaybackPreferences
import app1001.common.domain.model.subscription.Subscription
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.device.DeviceInfo
import bookmarks.BookmarksRemote
import bookmarks.BookmarksRepository
import bookmarks.SyncBookmarksUseCase
import coil.Coil
import com.google.firebase.messaging.FirebaseMessaging
import config.ConfigurationCache
import config.ConfigurationSource
import config.ConfigurationStore
import connectivity.NetworkMonitor
import connectivity.VpnDetector
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import datasource.LocalUserAuthDataSource
import datasource.LocalUserAuthDataSourceImpl
import device.DeviceSource
import domain.EpisodesRepository
import domain.WatchHistoryRepository
import domain.WatchedEpisodesRepository
import app1001.common.data.local.datasource.LocalDataSourceImpl
import playback.PlaybackRepository
import show.CatalogueShows
import firebase.FirebaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import localization.LayoutDirection
import localization.Localization
import managers.SafeModeManager
import mapper.AssetToDomainMapper
import mapper.FavoriteToDomainMapper
import mapper.UserToDomainMapper
import mobile.feature.player.brightcove.DrmConfiguration
import mobile.feature.player.brightcove.GetStarzplayContentTokenUseCase
import mobile.feature.player.brightcove.PlayerScreenComponent
import navigation.NavMenuToNavigationItemMapper
import navigation.RouteMapToSubNavigationItemMapper
import observer.ApplicationObserver
import observers.AppLifecycleObserver
import preferences.GlobalPreferencesSource
import remote.RemoteDataSource
import prefetch.PrefetchContentUseCase
import repository.ConfigurationRepository
import repository.UserPreferencesRepository
import resources.StringResourceProvider
import resources.StringResourceProviderImpl
import session.SessionManager
import settings.SettingsSource
import usecase.AccountPreferences
import usecase.AccountUseCase
import usecase.AppRequirementCheck
import usecase.ConfigurationLoader
import usecase.ContentRatingController
import usecase.CustomEnvRepository
import usecase.CustomEnvUseCase
import usecase.ProfileUseCase
import usecase.RefreshSubscriptionUseCase
import usecase.SyncUseCase

/**
 * The app-wide DI graph, made once per process by [BaseApplication]. Singletons are made on first
 * use. The bindings [ServiceFactory] reads as providers hand out untyped values that it casts; the
 * names are those of the generated code it was written against (for example [httpClient] is the
 * configuration repository). It also provides the player screen's collaborators.
 */
class AppComponent(@JvmField val appModule: AppModule) : PlayerScreenComponent {
    private val context: Context get() = appModule.context

    /** Lives as long as the process; the graph's shared flows run in it. */
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val globalPreferencesSource: GlobalPreferencesSource by lazy {
        GlobalPreferencesSource(appModule.context)
    }

    val settingsSource: SettingsSource by lazy { SettingsSource(appModule.context) }

    val deviceSource: DeviceSource by lazy { DeviceSource(appModule.context, globalPreferencesSource) }

    /** Follows the process into and out of the foreground. */
    val applicationObserver: AppLifecycleObserver by lazy { AppLifecycleObserver() }

    @JvmField
    val deviceInfo: Provider<Any?> = singleton { deviceSource.deviceInfo() }

    /** The app's label and version name from the package manager. */
    @JvmField
    val appInfo: Provider<Any?> = singleton {
        val context = appModule.context
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (error: PackageManager.NameNotFoundException) {
            null
        }
        AppInfo(context.applicationInfo.loadLabel(context.packageManager).toString(), version.orEmpty())
    }

    // --- Data layer ---

    /** The stored session, tokens and testing environment (whose mwBaseUrl is the gateway). */
    val authData: LocalUserAuthDataSource by lazy { LocalUserAuthDataSourceImpl(context) }

    val userPreferences: UserPreferencesRepository by lazy { UserPreferencesRepository(context) }

    /** The language the gateway calls are made in: the user's choice, as it changes. */
    val remoteConfig: remote.RemoteConfig by lazy { remote.RemoteConfig(userPreferences.language) }

    /**
     * The app's one user and auth repository: the gateway, auth and favourites clients for the
     * testing environment's base URL, on which the use cases of app.auth run.
     */
    val gatewayAccount: AuthRepository by lazy {
        AuthRepository(
            Dispatchers.IO, UserToDomainMapper(), AssetToDomainMapper(), FavoriteToDomainMapper(), RemoteDataSource(),
            FirebaseManager(), remoteConfig, authData, SessionManager(), deviceInfo.get() as DeviceInfo,
            StringSource { FirebaseMessaging.getInstance().token.await() },
        )
    }

    val configurationStore: ConfigurationStore by lazy { ConfigurationStore() }

    val configurationSource: ConfigurationSource by lazy { ConfigurationSource(configurationStore) }

    val configurationCache: ConfigurationCache by lazy { ConfigurationCache(context) }

    val configurationRepository: ConfigurationRepository by lazy {
        ConfigurationRepository(gatewayAccount, configurationStore, configurationCache, remoteConfig)
    }

    val account: AccountRepositoryImpl by lazy {
        AccountRepositoryImpl(gatewayAccount, context.getSharedPreferences(ACCOUNT_FLAGS, Context.MODE_PRIVATE))
    }

    val subscriptions: SubscriptionRepository by lazy { SubscriptionRepository(gatewayAccount) }

    /** The premium packages the user holds and the configuration they are offered under. */
    val activation: ActivationRepository by lazy { ActivationRepository(userPreferences, configurationStore) }

    /** The billing preferences; one per process, as it owns a DataStore file. */
    val billing: BillingStore by lazy { BillingStore(context) }

    /** The catalogue (CMS containers, details, pages, shows, search, matches): one for the app. */
    val mediaRepository: MediaRepository by lazy {
        MediaRepository(
            Dispatchers.IO, MultiDelegate(deviceInfo.get(), 24), remoteConfig, AssetItemMapper(), MediaAssetMapper(),
            RecommendationMapper(), authData, RemoteConfigSource(configurationStore, applicationScope), ExtraDependency(),
        )
    }

    /** Shows, season episodes, details and the watchlist, over [mediaRepository]. */
    val catalogueShows: CatalogueShows by lazy { CatalogueShows(mediaRepository, gatewayAccount) }

    /** The episodes the user watched, kept on the device while the app runs. */
    val watchedEpisodes: WatchedEpisodesRepository by lazy {
        WatchedEpisodesRepository(WatchHistoryRepository(LocalDataSourceImpl()))
    }

    /** The playback session's events (what was played) for the details screens. */
    val playbackRepository: PlaybackRepository by lazy { PlaybackRepository() }

    /** The Mika configuration as a state, kept up to date in the application scope. */
    val mikaConfiguration: MikaConfigurationStore by lazy { MikaConfigurationStore(configurationStore, applicationScope) }

    /** Family mode, shared by the main view model and the settings screen. */
    val safeMode: SafeModeManager by lazy { SafeModeManager(context) }

    val networkMonitor: NetworkMonitor by lazy { NetworkMonitor(context) }

    val stringResources: StringResourceProviderImpl by lazy { StringResourceProviderImpl(context) }

    /** Whether the first launch's prefetch is done; one per process, as it owns a DataStore file. */
    val prefetchStore: PrefetchStore by lazy { PrefetchStore(context) }

    /** The start-content prefetcher: the navigation containers' assets, their details and images. */
    val contentPrefetcher: ContentPrefetcher? by lazy {
        PrefetchContent(applicationScope, Dispatchers.IO, configurationSource, catalogue, prefetchStore, ConfigFetcher(subscriptions))
    }

    /** One prefetch pass with the configuration as it is now, once the configuration is loaded. */
    private suspend fun prefetchStartContent() {
        val prefetcher = contentPrefetcher ?: return
        prefetcher.prefetchOnLaunch(
            context,
            Coil.imageLoader(context),
            configurationStore.mikaConfiguration.first(),
            configurationStore.applicationConfiguration.first(),
            networkMonitor.networkType,
        )
    }

    // --- Bindings under the generated code's names (read by ServiceFactory) ---

    @JvmField
    val subscriptionRepository: Provider<Any?> = singleton { subscriptions }

    @JvmField
    val contentRepository: Provider<Any?> = singleton { ContentRepository(gatewayAccount) }

    /** The network monitor. */
    @JvmField
    val billingStore: Provider<Any?> = singleton { networkMonitor }

    @JvmField
    val fileStore: Provider<Any?> = singleton { FileStore(context.filesDir) }

    /** The content ratings the user allows. */
    @JvmField
    val activationService: Provider<Any?> = singleton { ContentRatingController(userPreferences) }

    @JvmField
    val accountRepository: Provider<Any?> = singleton { account }

    /** The foreground observer of the main view model. */
    @JvmField
    val prefsStore: Provider<Any?> = singleton { ApplicationObserver() }

    @JvmField
    val eventBus: Provider<Any?> = singleton { NavMenuToNavigationItemMapper() }

    @JvmField
    val clock: Provider<Any?> = singleton { RouteMapToSubNavigationItemMapper() }

    /** The app's strings, with the server dictionary once loaded. */
    @JvmField
    val trackingStore: Provider<Any?> = singleton { stringResources }

    @JvmField
    val settingsStore: Provider<Any?> = singleton { LocalAnalyticsDataSourceHelper(authData) }

    @JvmField
    val cacheStore: Provider<Any?> = singleton { VpnDetector(context) }

    /** The start-content prefetch. */
    @JvmField
    val themeRepository: Provider<Any?> = singleton { PrefetchContentUseCase { prefetchStartContent() } }

    /** The configuration repository (CMS, Mika and branding loads). */
    fun httpClient(): ConfigurationRepository = configurationRepository

    /** The application context, which the session's stores read from. */
    fun authSession(): Context = context

    /** A page source that parses with new XML pull parsers on the io dispatcher. */
    fun pagingSource(): PagingSource = PagingSource().apply {
        delegate = Dispatchers.IO
        source = XmlPullParserSupplier
    }

    /** The configuration cache. */
    fun eventLogger(): ConfigurationCache = configurationCache

    /** The user's stored choices (language, packages, profile). */
    fun activationRepository(): UserPreferencesRepository = userPreferences

    /** Who is signed in, and the account calls around the session. */
    fun accountUseCase(): AccountUseCase = AccountUseCase(AccountPreferences(context), authData, account)

    fun appRequirementCheck(): AppRequirementCheck =
        AppRequirementCheck(context, appInfo.get() as AppInfo, configurationSource)

    fun customEnvUseCase(): CustomEnvUseCase = CustomEnvUseCase(CustomEnvRepository(authData))

    fun refreshSubscriptionUseCase(): RefreshSubscriptionUseCase =
        RefreshSubscriptionUseCase(subscriptions.subscriptionManager)

    // --- What the container and page view models are made from (ViewModelFactory) ---

    /** The user's activation (Mika configuration, premium packages), read with get(). */
    @JvmField
    val activationRepository: Provider<Any?> = singleton { activation }

    /** The catalogue's container pages and asset details, over [mediaRepository]. */
    val catalogue: CatalogueContentRepository by lazy {
        CatalogueContentRepository(mediaRepository) { userPreferences.language.value }
    }

    /** The user's stored choices, which the settings reader of the content loaders reads. */
    fun settingsStore(): UserPreferencesRepository = userPreferences

    fun contentRepository(): app.prefetch.ContentRepository = catalogue

    /** The configuration repository, which a container list reads its Mika configuration from. */
    fun dependencies(): ConfigurationRepository = configurationRepository

    // --- The player screen's collaborators ---

    /** The episodes of a season from the catalogue, a page per call. */
    override val episodesRepository: EpisodesRepository get() = catalogueShows

    /** The stream of an asset from the gateway (svod/streams), for assets without their own URL. */
    override val streamRepository: StreamRepository by lazy {
        StreamRepository { assetId ->
            flow {
                val stream = streamUrlContinuation(assetId, gatewayAccount).getOrThrow()
                emit(MediaStream(listOf(stream.url), stream.licenseUrl))
            }
        }
    }

    /**
     * The licence of a stream of its own: the gateway's licence server, with the partner's content
     * token for a partner programme ([pid]).
     */
    override val licenseRepository: LicenseRepository by lazy {
        LicenseRepository { protectionScheme, pid ->
            val server = drmConfiguration.licenseServerUrl
            if (pid.isEmpty()) Result.success(server)
            else gatewayAccount.fetchContentToken(pid, protectionScheme).map { token -> "$server?token=$token" }
        }
    }

    /** Source URLs are loaded as the catalogue gives them. */
    override val sourceRepository: SourceRepository = SourceRepository { url -> Result.success(url.orEmpty()) }

    /** The stream token of a content, from the gateway (svod/content/{id}/token). */
    override val contentToken: suspend (String) -> Result<String> = { contentId -> FetchContentToken(contentId, gatewayAccount)() }

    /** The ad server's VAST tag of a title's pre-roll, at the gateway. */
    override val adTag: (String) -> String = { assetId -> "${gatewayAccount.getGatewayApi().baseUrl}ads/vast/$assetId" }

    /** What the video analytics describe a playback by: the subscription and the language. */
    override val playbackPreferences: Flow<PlaybackPreferences> by lazy {
        combine(subscriptions.subscriptionManager.subscription, userPreferences.language) { subscription, language ->
            PlaybackPreferences(subscription.packageCode, subscription.source == Subscription.Source.ISP, language)
        }
    }

    /** Who is signed in, as it changes. */
    override val authState: StateFlow<AuthState> by lazy {
        accountUseCase().observeAuthState().stateIn(applicationScope, SharingStarted.Eagerly, accountUseCase().getAuthState())
    }

    /**
     * Positions are kept on the device; the titles watched go to the gateway's continue-watching
     * list, with the image size of this screen.
     */
    override val syncBookmarksUseCase: SyncBookmarksUseCase by lazy {
        val remote = BookmarksRemote { bookmarks ->
            val screen = context.resources.displayMetrics
            bookmarks.forEach { ContinueWatchingCoroutine(screen.widthPixels, screen.heightPixels, it.contentId, gatewayAccount).invoke() }
        }
        SyncBookmarksUseCase(BookmarksRepository(authState, remote))
    }

    /** The server dictionary of the current language; Arabic reads right to left. */
    override val localizationState: StateFlow<Localization> by lazy {
        combine(userPreferences.language, configurationStore.dictionary) { language, dictionary ->
            Localization(if (language == "ar") LayoutDirection.RTL else LayoutDirection.LTR, dictionary)
        }.stateIn(applicationScope, SharingStarted.Eagerly, Localization.DEFAULT)
    }

    /** The partner's content token of a protected stream, from the gateway. */
    override val getStarzplayContentToken: GetStarzplayContentTokenUseCase by lazy {
        GetStarzplayContentTokenUseCase { protectionScheme, pid -> gatewayAccount.fetchContentToken(pid, protectionScheme) }
    }

    override val stringResourceProvider: StringResourceProvider get() = stringResources

    /** The gateway's DRM licence server; licence requests carry the session's token. */
    override val drmConfiguration: DrmConfiguration
        get() = DrmConfiguration(
            "${gatewayAccount.getGatewayApi().baseUrl}svod/drm/license",
            mapOf("Authorization" to "Bearer ${authData.getAuthToken()}"),
        )

    companion object {
        /** Preferences file of the account notice flags. */
        private const val ACCOUNT_FLAGS = "account_flags"

        /** A provider that makes its value once and then hands out the same one. */
        fun singleton(factory: () -> Any?): Provider<Any?> =
            DoubleCheck.provider(Provider<Any?> { factory() })

        // Static accessors of the generated code, each a binding made for the caller.

        /** The account use case of the session. */
        @JvmStatic
        fun subscriptionProvider(component: AppComponent): AccountUseCase = component.accountUseCase()

        @JvmStatic
        fun contentSource(component: AppComponent): ProfileUseCase =
            ProfileUseCase(component.account, component.userPreferences)

        /** The configuration loader. */
        @JvmStatic
        fun pushProvider(component: AppComponent): ConfigurationLoader = ConfigurationLoader(component.httpClient())

        @JvmStatic
        fun subscriptionActions(component: AppComponent): SubscriptionActions =
            SubscriptionActions(component.subscriptions, 1)

        /** The subscription repository (partners, vouchers, subscription state). */
        @JvmStatic
        fun graceProvider(component: AppComponent): SubscriptionRepository = component.subscriptions

        /** Account details and subscription brought up to date with the gateway. */
        @JvmStatic
        fun pagedContentLoader(component: AppComponent): SyncUseCase =
            SyncUseCase(component.account, component.subscriptions.subscriptionManager)

        /** The family-mode store. */
        @JvmStatic
        fun accountProvider(component: AppComponent): SafeModeManager = component.safeMode

        @JvmStatic
        fun fetchActions(component: AppComponent): SubscriptionActions = SubscriptionActions(component.subscriptions, 3)

        /** The analytics of a container list. */
        @JvmStatic
        fun containerTracker(component: AppComponent): ContainerTracker =
            ContainerTracker(tracking.EventTracker(component.context))

        /** The item actions of a container list. */
        @JvmStatic
        fun containerActions(component: AppComponent): ContainerActions = ContainerActions()

        /** The application context. */
        @JvmStatic
        fun ownerRef(component: AppComponent): Context = component.context
    }
}
