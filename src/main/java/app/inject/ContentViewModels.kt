package app.inject

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.containers.ContainerViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.initializer
import app.moviedetails.MovieDetailsViewModel
import account.LocalAnalyticsDataSourceHelper
import actions.SeasonActions
import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher
import android.content.Context
import app1001.common.domain.model.cms.Page
import data.SettingsRepository
import domain.ContainerResolver
import network.ConnectivityManager
import session.SessionHolder
import showdetail.ShowDetailViewModel
import search.SearchViewModel
import app1001.common.domain.model.Asset
import androidx.lifecycle.viewmodel.viewModelFactory
import app.category.TypePages
import app.lottie.MultiDelegate
import app.usecases.ContainerLoader
import app.usecases.SettingsReader
import app1001.common.domain.model.cms.Container

/**
 * The content screens' view models that [ComponentViewModelFactory] makes besides the generated
 * graph's, by class name, from the graph and the screen's saved state (its route's arguments).
 */
val CONTENT_VIEW_MODELS: Map<String, (AppComponent, SavedStateHandle) -> ViewModel> = mapOf(
    MovieDetailsViewModel::class.java.name to { component, handle ->
        MovieDetailsViewModel(handle) { id ->
            component.catalogue.cached(id)?.let { Result.success(it) } ?: component.mediaRepository.fetchDetails(id)
        }
    },
    SearchViewModel::class.java.name to { component, handle ->
        // The search service answers a query with one list: the first page is all of it.
        @Suppress("UNCHECKED_CAST")
        SearchViewModel(handle) { query, page ->
            if (page == 0) component.mediaRepository.fetchResult(query).getOrThrow() as List<Asset> else emptyList()
        }
    },
    ShowDetailViewModel::class.java.name to { component, handle ->
        val shows = component.catalogueShows
        val notice = SettingsRepository(component.appModule.context.getSharedPreferences(SHOW_DETAILS, Context.MODE_PRIVATE), "notice")
        ShowDetailViewModel(
            page = Page.EMPTY,
            showId = handle.get<String>("assetId").orEmpty(),
            seasonId = handle.get<String>("seasonId").orEmpty(),
            containerId = "",
            autoPlay = handle.get<String>("autoPlay") == "true",
            launchFlag = handle.get<String>("comingSoon") == "true",
            savedStateHandle = handle,
            episodesRepository = shows,
            watchedEpisodesRepository = component.watchedEpisodes,
            seasonActions = SeasonActions(),
            episodeActions = SeasonActions(),
            connectivityManager = ConnectivityManager(component.appModule.context),
            settingsRepository = notice,
            showRepository = shows,
            detailRepository = shows,
            extrasRepository = shows,
            containerResolver = ContainerResolver(shows),
            userRepository = component.account,
            baseDetailRepository = shows,
            contentRepository = component.catalogue,
            observedSettingsRepository = notice,
            localAnalyticsDataSourceHelper = LocalAnalyticsDataSourceHelper(component.authData),
            baseWatchedEpisodesRepository = component.watchedEpisodes,
            sessionHolder = SessionHolder(component.playbackRepository),
            trackingRepository = AnalyticsProvider.tracker() as CompositeEventDispatcher,
        )
    },
)

/** Preferences file of the show details screen (its one-time notice). */
private const val SHOW_DETAILS = "show_details"

/** The app's DI graph, read from the activity the composition runs in. */
@Composable
fun appComponent(): AppComponent = (LocalContext.current.factoryOwner() as BaseActivity).appComponent

/** The view model of the container list [containers] (ViewModelFactory id 0), kept under [key]. */
@Composable
fun containerViewModel(key: String, containers: List<Container>): ContainerViewModel =
    viewModel(key = key, factory = ContainersFactoryHost(ActivityComponent(appComponent())).factory(containers))

/**
 * The view model of a one-container grid, kept under [key]: a container of one asset [type] pages
 * through `fetchPage`; any other loads as a CMS container.
 */
@Composable
fun gridViewModel(key: String, container: Container, type: String): ContainerViewModel {
    val component = appComponent()
    return viewModel(key = key, factory = viewModelFactory {
        initializer {
            val pages = if (type.isEmpty()) component.catalogue else TypePages(component.mediaRepository, type)
            ContainerViewModel(
                listOf(container),
                ContainerLoader(component.activation, SettingsReader(component.userPreferences), pages),
                AppComponent.containerTracker(component),
                component.catalogue,
                MultiDelegate(component.configurationRepository, 24),
                AppComponent.containerActions(component),
            )
        }
    })
}
