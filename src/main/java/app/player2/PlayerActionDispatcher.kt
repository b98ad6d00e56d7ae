/*
 * Acts as one callable function reference whose invoke picks a behaviour by actionId and routes
 * the argument to the bound receiver. The receivers include cast playback handlers, activation and
 * search view models, focus handling, calls made under a receiver's lock, remote source reloads,
 * playback speed and analytics tracking. The receiver and the argument are cast to the types each
 * id expects, so a mismatched receiver or argument throws ClassCastException. Several ids share
 * the same body, which lets one behaviour be exposed through distinct references, and every branch
 * returns Unit.
 */
package app.player2

import activation.ActivationCodeJob
import app.activation.events.ActivationEvent
import activation.ActivationViewModel
import app.activation.events.TrackLanguageChange
import analytics.RouteCategory
import analytics.RouteSourceType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Container
import com.bitmovin.player.api.event.PlayerEvent
import event.UiEventHandler
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pairing.ActivationAction
import pairing.ActivationStateHolder
import pairing.ReloadAction
import pairing.ReloadJob
import pairing.SelectAction
import pairing.SelectJob
import playback.PlaybackSpeedController
import playback.RemoteSourceHandler
import routes.ChannelRoutes
import runner.DefaultTaskRunner
import search.ClearAction
import search.DismissMenuAction
import search.OpenResultAction
import search.OpenResultJob
import search.QueryChangedAction
import search.RetryAction
import search.SearchAction
import search.SearchSection
import search.SearchSectionFactory
import search.SearchViewModel
import search.SubmitAction
import search.SuggestionAction
import settings.SettingsAction
import app.settings.SettingsViewModel
import status.PlaybackStates
import tasks.TaskRunners
import tracking.EventTracker
import tv.app1001.android.R
import w6.A
import w6.d
import ui.SearchTask

class PlayerActionDispatcher(arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, actionId: Int) :
  FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
  (Any?) -> Any? {
    /**
     * Selects the branch in invoke; ids 0 to 28 have explicit cases, and any other value falls
     * through to the asset-tracking default.
     */
    val actionId: Int = actionId

  override fun invoke(p0: Any?): Any? {
    when (actionId) {
      0 -> (this.receiver as PlaybackController).onCastWaitingForDevice(p0 as PlayerEvent.CastWaitingForDevice)
      // Ids 1 and 2 ignore the argument and call the companion helpers directly on the bound
      // controller.
      1 -> PlaybackController.loadRemoteSource(this.receiver as PlaybackController)
      2 -> PlaybackController.resumePlayback(this.receiver as PlaybackController)
      3 -> ((this.receiver as CastSessionObserver).onCastStopped(p0 as PlayerEvent.CastStopped))
      4 -> (this.receiver as CastSessionObserver).onCastStopped(p0 as PlayerEvent.CastStopped)
      5 -> (this.receiver as ActivationViewModel).onEvent((p0 as ActivationEvent))
      // The argument is the entered code; the tracking task is submitted before the job is
      // launched in the view model's scope.
      6 -> {
        val code = p0 as String
        val viewModel = this.receiver as ActivationViewModel
        (TaskRunners.get() as DefaultTaskRunner).track(TrackLanguageChange)
        viewModel.viewModelScope.launch(block = ActivationCodeJob(viewModel, code, null))
      }
      7 -> (this.receiver as ActivationViewModel).onEvent((p0 as ActivationEvent))
      8 -> (this.receiver as ActivationViewModel).onEvent(p0 as ActivationEvent)
      9 -> {
        val action = p0 as ActivationAction
        val holder = this.receiver as ActivationStateHolder
        // ReloadAction is matched by equality as a single instance and SelectAction by type; any
        // other ActivationAction is ignored.
        if (action == ReloadAction) {
          holder.viewModelScope.launch(block = ReloadJob(holder, null))
        } else if (action is SelectAction) {
          holder.viewModelScope.launch(block = SelectJob(holder, action.value, null))
        }
      }
      10 -> (this.receiver as UiEventHandler).handle(p0 as T9.i_2)
      11 -> (this.receiver as UiEventHandler).handle(p0 as T9.i_2)
      12 -> (this.receiver as SettingsViewModel).onEvent(p0 as SettingsAction)
      13 -> {
        val action = p0 as SearchAction
        val viewModel = this.receiver as SearchViewModel
        // Opening a result launches a coroutine job; every other action updates mutableState in
        // place or hands work to the task runner.
        if (action is OpenResultAction) {
          viewModel.viewModelScope.launch(block = OpenResultJob(action.item, viewModel, null))
        } else {
          val mutableState = viewModel.mutableState
          if (action == DismissMenuAction) {
            mutableState.update { it.copy(isMenuVisible = false) }
          } else if (action is RetryAction) {
            val value = viewModel.state.value
            val movies = value.movies
            // -1 marks a section without an error. For example, movies failing on page 2 with the
            // other sections healthy reloads only page 2. loadPage receives just the page number,
            // once for each failing section.
            val moviesPage = if (movies.hasError) movies.page else -1
            val tvShows = value.tvShows
            val tvShowsPage = if (tvShows.hasError) tvShows.page else -1
            val series = value.series
            val seriesPage = if (series.hasError) series.page else -1
            if (moviesPage != -1) {
              viewModel.loadPage(moviesPage)
            }
            if (tvShowsPage != -1) {
              viewModel.loadPage(tvShowsPage)
            }
            if (seriesPage != -1) {
              viewModel.loadPage(seriesPage)
            }
          } else {
            val savedStateHandle = viewModel.savedStateHandle
            if (action is QueryChangedAction) {
              val query = action.query
              val currentText = viewModel.state.value.query.text
              // If the text is unchanged, for example when only the cursor or selection moved,
              // only the new TextFieldValue is stored and the sections are not reset.
              if (currentText != query.text) {
                val text = query.text
                // The query text is kept in the saved state handle so it survives process
                // recreation.
                savedStateHandle["searchQuery"] = text
                mutableState.update {
                  // All four sections are rebuilt with their titles in a loading state, and the
                  // placeholder shows whenever the new text is not searchable.
                  it.copy(
                    viewAll = SearchSectionFactory.create(R.string.viewAll).copy(isLoading = true),
                    query = query,
                    showPlaceholder = !viewModel.isSearchable(text),
                    movies = SearchSectionFactory.create(R.string.movies).copy(isLoading = true),
                    tvShows = SearchSectionFactory.create(R.string.tvShows).copy(isLoading = true),
                    series = SearchSectionFactory.create(R.string.series).copy(isLoading = true),
                  )
                }
                // Only queries the view model accepts are sent on to the search.
                if (viewModel.isSearchable(text)) {
                  (TaskRunners.get() as DefaultTaskRunner).track(SearchTask(24, query, viewModel))
                }
              } else {
                mutableState.update { it.copy(query = query) }
              }
            } else if (action is SuggestionAction) {
              (TaskRunners.get() as DefaultTaskRunner).track(SearchTask(23, viewModel, action))
            } else if (action == ClearAction) {
              // Clearing resets both saved keys, and then sets the visible state to empty
              // sections, a blank query and a hidden menu.
              savedStateHandle["searchQuery"] = ""
              savedStateHandle["hasTriggeredSearch"] = false
              mutableState.update {
                it.copy(
                  viewAll = SearchSection(),
                  query = TextFieldValue(""),
                  showPlaceholder = true,
                  isMenuVisible = false,
                  movies = SearchSection(),
                  tvShows = SearchSection(),
                  series = SearchSection(),
                  hasTriggeredSearch = false,
                )
              }
            } else if (action == SubmitAction && !viewModel.state.value.query.text.isBlank()) {
              // Submit is reached only for a query that is not blank, so empty or whitespace-only
              // text does nothing. It empties viewAll and marks it loading, keeps the other
              // sections as they are, and requests page 0.
              savedStateHandle["hasTriggeredSearch"] = true
              mutableState.update {
                it.copy(
                  viewAll = it.viewAll.copy(items = emptyList(), isLoading = true),
                  hasTriggeredSearch = true,
                )
              }
              viewModel.loadPage(0)
            }
          }
        }
      }
      14 -> {
        val booleanValue = p0 as Boolean
        val receiver = this.receiver as w.j_2
        // A focus change of a clickable node: gaining focus sets up its indication, losing it
        // cancels the pending key presses (the node's own focus handling).
        receiver.onFocusEvent(w.PlainFocusState(booleanValue))
      }
      15 -> {
        // Any Number is accepted and narrowed with toLong, so a fractional value is truncated; ids
        // 15 to 17 each pass a different key with it while holding the receiver's lock.
        val longValue = (p0 as Number).toLong()
        val receiver = this.receiver as w6.e_2
        synchronized(receiver) {
          receiver.A("events", longValue)
        }
      }
      16 -> {
        val longValue = (p0 as Number).toLong()
        val receiver = this.receiver as w6.e_2
        synchronized(receiver) {
          receiver.A("identifys", longValue)
        }
      }
      17 -> {
        val longValue = (p0 as Number).toLong()
        val receiver = this.receiver as w6.e_2
        synchronized(receiver) {
          // Id 17 makes its call only when the receiver's d is at least 4; otherwise it does
          // nothing.
          if (receiver.d >= 4) {
            receiver.A("identify_interceptor", longValue)
          }
        }
      }
      18 -> {
        val handler = this.receiver as RemoteSourceHandler
        // A detached handler ignores the event. Otherwise a reload is flagged, and if the store
        // reports playing it runs at once from 0.0 and the flag is cleared; when not playing, the
        // flag stays set. Ids 18 and 19 behave the same.
        if (!handler.isDetached) {
          handler.needsReload = true
          if (PlaybackStates.isPlaying(handler.store.playbackState.status.flow.value)) {
            handler.needsReload = false
            handler.reload(0.0, true)
          }
        }
      }
      19 -> {
        val handler = this.receiver as RemoteSourceHandler
        if (!handler.isDetached) {
          handler.needsReload = true
          if (PlaybackStates.isPlaying(handler.store.playbackState.status.flow.value)) {
            handler.needsReload = false
            handler.reload(0.0, true)
          }
        }
      }
      // Ids 20 and 22 reset the speed to 1.0, while ids 21 and 23 pass the new value to the
      // companion handler.
      20 -> (this.receiver as PlaybackSpeedController).playbackSpeed = 1.0f
      21 -> PlaybackSpeedController.onPlaybackSpeedChanged(this.receiver as PlaybackSpeedController, p0 as T9.f_2)
      22 -> (this.receiver as PlaybackSpeedController).playbackSpeed = 1.0f
      23 -> PlaybackSpeedController.onPlaybackSpeedChanged(this.receiver as PlaybackSpeedController, p0 as T9.f_2)
      // Ids 24, 26, 27 and 28, and every unlisted id, track the argument as an asset.
      24 -> (this.receiver as EventTracker).trackAsset(p0 as Asset)
      25 -> {
        val container = p0 as Container
        val tracker = this.receiver as EventTracker
        // Continue-watching is checked first, so such a container takes the fixed label even if it
        // is also marked for content discovery. Recommendation containers are titled with the
        // localized more-like-this string instead of their own title. Content-discovery and all
        // other containers take their category from sectionOf and differ only in label and source
        // type.
        val itemType = container.template.itemType
        if (itemType == Container.ItemType.ContinueWatching) {
          tracker.trackSection(
            ChannelRoutes.create(
              container.title,
              "Continue Watching",
              RouteSourceType.CONTINUE_WATCHING,
              RouteCategory.CONTINUE_WATCHING,
              container.isLiveContent
            ),
            true
          )
        } else if (itemType == Container.ItemType.MovieRecommendations || itemType == Container.ItemType.ShowRecommendations) {
          tracker.trackSection(
            ChannelRoutes.create(
              tracker.context.getString(R.string.moreLikeThis),
              container.query,
              RouteSourceType.RECOMMENDATIONS,
              RouteCategory.RECOMMENDATIONS,
              container.isLiveContent
            ),
            true
          )
        } else if (container.isContentDiscovery) {
          tracker.trackSection(
            ChannelRoutes.create(
              container.title,
              "ContentDiscovery",
              RouteSourceType.CONTENT_DISCOVERY,
              EventTracker.sectionOf(container),
              container.isLiveContent
            ),
            true
          )
        } else {
          tracker.trackSection(
            ChannelRoutes.create(
              container.title,
              container.query,
              RouteSourceType.CATEGORY,
              EventTracker.sectionOf(container),
              container.isLiveContent
            ),
            true
          )
        }
      }
      26 -> (this.receiver as EventTracker).trackAsset(p0 as Asset)
      27 -> (this.receiver as EventTracker).trackAsset(p0 as Asset)
      28 -> (this.receiver as EventTracker).trackAsset(p0 as Asset)
      else -> (this.receiver as EventTracker).trackAsset(p0 as Asset)
    }

      // Each branch ends here with Unit, matching the (Any?) -> Any? function type.
      return Unit
  }
}
