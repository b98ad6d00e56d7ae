/*
 * Routes a one-argument call to one of many handlers, chosen by the integer type fixed at
 * construction, and casts both the argument and the bound receiver to the types that handler
 * expects. The handlers cover several areas: playback tracking and observers, text key input,
 * movie and show detail events, HTTP client building, retrying a movie load, and ad event fan-out.
 * Some cases share state through their receiver. A start event sets the tracker's started flag,
 * which later progress events check. A duration event clears the dispatcher's awaitingStart flag.
 * Retries for the same movie view model share the companion's job map across all adapter
 * instances.
 */
package app.dispatch2

import adevents.AdEvent
import ads.AdEventDispatcher
import ads.AdViewController
import adtasks.AdEventRunnable
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import flowhandlers.FlowErrorHandler
import flowmappers.FlowMapper
import flowmappers.StateFlowMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import movie.MovieResultCollector
import movie.MovieState
import movie.MovieStateCombiner
import movie.MovieViewModel
import movie.RetryRequested
import moviedetail.CancelRequested
import moviedetail.ItemSelected
import moviedetail.LoadRequested
import moviedetail.MovieDetailViewModel
import moviedetail.MovieEvent
import moviedetail.PlayMovieTask
import moviedetail.PlayRequested
import moviedetail.RefreshRequested
import moviedetail.ShareRequested
import moviedetail.ToggleWatchlistTask
import moviedetail.WatchlistToggled
import navcommands.NavigationCommand
import navigation.Navigation
import navigator.AppNavigator
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.internal.Util
import playback.PlaybackUpdate
import playbackreporting.PlaybackObserver
import playbackreporting.PlaybackReporter
import playerevents.BufferEndEvent
import playerevents.BufferStartEvent
import playerevents.ClickEvent
import playerevents.CompleteEvent
import playerevents.DurationEvent
import playerevents.PauseEvent
import playerevents.ProgressEvent
import playerevents.ResumeEvent
import playerevents.SkipEvent
import playerevents.SkippableEvent
import playerevents.StartEvent
import playerevents.StateChangeEvent
import playerevents.TrackEvent
import playerevents.VolumeChangeEvent
import showdetail.EpisodeErrorHandler
import showdetail.EpisodePlayRequested
import showdetail.EpisodesCollector
import showdetail.LoadMoreEpisodes
import showdetail.PlayEpisodeTask
import showdetail.SelectSeasonEvent
import showdetail.ShowDetailEvent
import showdetail.ShowDetailState
import showdetail.ShowDetailViewModel
import showdetail.ShowItemSelected
import showdetail.ShowLoadRequested
import showdetail.ShowShareRequested
import showdetail.ShowWatchlistToggled
import showdetail.ToggleShowWatchlistTask
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.i_2

// Function reference that forwards to one of several bound receivers, selected by [type].
public final class FunctionRefAdapter(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  @JvmField val type: Int
) : i_2(
  arity, flags, owner, receiver, name, signature
), (Any?) -> Any? {
  /**
   * Most types return Unit. Type 10 returns a Boolean saying whether the key was handled, and type
   * 12 returns a new OkHttpClient. If the argument or receiver has the wrong type for the chosen
   * case, the casts throw ClassCastException. Any type not matched from 0 to 28 falls to the last
   * branch and must receive a TrackEvent.
   */
  public override final fun invoke(p0: Any?): Any? {
    return when (this.type) {
      0 -> {
        // Marks the tracker started even when there is no current session, so later progress
        // events are reported either way. Type 8 does exactly the same work.
        p0 as StartEvent
        val receiver = this.receiver as PlaybackTracker
        val session = receiver.currentSession()
        session?.start()
        receiver.started = true
        Unit
      }
      1 -> {
        // With no current session the event is dropped. Otherwise sending runs as a coroutine on
        // the tracker's scope, so this returns before the event is sent. Type 9 is identical.
        val event = p0 as TrackEvent
        val receiver = this.receiver as PlaybackTracker
        val session = receiver.currentSession()
        if (session != null) {
          val task = SendTrackingEventTask(session, event, null)
          receiver.scope.launch(block = task)
        }
        Unit
      }
      2 -> {
        val event = p0 as StateChangeEvent
        PlaybackTracker.handleStateChange(this.receiver as PlaybackTracker, event)
        Unit
      }
      3 -> {
        val event = p0 as ProgressEvent
        val receiver = this.receiver as PlaybackTracker
        // Progress that arrives before a start event of type 0 or 8 is ignored, because started is
        // still false.
        if (receiver.started) {
          receiver.reportPosition(event.position)
        }
        Unit
      }
      4 -> {
        p0 as ResumeEvent
        val receiver = this.receiver as PlaybackTracker
        // On resume the position comes from the player's state flow rather than from the event,
        // and it must hold a Double for the cast to succeed.
        receiver.reportPosition(receiver.player.playbackState.position.flow.value as Double)
        Unit
      }
      5 -> {
        // Pause and buffer start (type 7) both report idle. Resume and buffer end (type 6) report
        // the current position instead.
        p0 as PauseEvent
        (this.receiver as PlaybackTracker).reportIdle()
        Unit
      }
      6 -> {
        p0 as BufferEndEvent
        val receiver = this.receiver as PlaybackTracker
        receiver.reportPosition(receiver.player.playbackState.position.flow.value as Double)
        Unit
      }
      7 -> {
        p0 as BufferStartEvent
        (this.receiver as PlaybackTracker).reportIdle()
        Unit
      }
      8 -> {
        p0 as StartEvent
        val receiver = this.receiver as PlaybackTracker
        val session = receiver.currentSession()
        session?.start()
        receiver.started = true
        Unit
      }
      9 -> {
        val event = p0 as TrackEvent
        val receiver = this.receiver as PlaybackTracker
        val session = receiver.currentSession()
        if (session != null) {
          val task = SendTrackingEventTask(session, event, null)
          receiver.scope.launch(block = task)
        }
        Unit
      }
      10 -> {
        // The result is true only when a printable key committed text into an editable receiver,
        // or a matching key command left consumed set to true. Every other path returns false.
        val keyEvent = (p0 as z0.b_2).a
        val receiver = this.receiver as L.r0_2
        var handled = true
        // Stays null unless a printable key-down yields a code point. Key-ups, control characters
        // and accent keys leave it null and fall through to the command check below.
        val commitCommand: X0.a_2?
        if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
          val deadKeyCombiner = receiver.i
          val unicodeChar = keyEvent.unicodeChar
          val codePoint: Int?
          if ((KeyCharacterMap.COMBINING_ACCENT and unicodeChar) != 0) {
            // An accent key: keep it until the next character arrives
            deadKeyCombiner.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
            // The accent itself commits nothing, so no text appears until the next key.
            codePoint = null
          } else {
            val pendingAccent = deadKeyCombiner.a
            if (pendingAccent != null) {
              // The stored accent is cleared before combining, so it applies to exactly one
              // following character.
              deadKeyCombiner.a = null
              val deadChar = KeyCharacterMap.getDeadChar(pendingAccent, unicodeChar)
              // getDeadChar returns 0 when the pair does not combine, and then only the plain
              // character is committed. For example, an acute accent followed by e yields é, while
              // a pairing with no accented form yields just the second character.
              codePoint = if (deadChar == 0) unicodeChar else deadChar
            } else {
              codePoint = unicodeChar
            }
          }
          if (codePoint != null) {
            // appendCodePoint also handles code points above the Basic Multilingual Plane, which
            // become two UTF-16 chars in text.
            val text = StringBuilder().appendCodePoint(codePoint).toString()
            commitCommand = X0.a_2(text, 1)
          } else {
            commitCommand = null
          }
        } else {
          commitCommand = null
        }
        val selectionState = receiver.f
        val editable = receiver.d
        if (commitCommand != null) {
          // Committed text is applied only for an editable receiver. Otherwise the key is reported
          // as not handled.
          if (editable) {
            receiver.a(Yg.a_2.b0(commitCommand))
            selectionState.a = null
          } else {
            handled = false
          }
        } else if (z0.c_2.G(keyEvent) == 2) {
          // key-down event
          val keyCommand = receiver.j.a(keyEvent)
          // A command whose a flag is set runs only when the receiver is editable. Commands
          // without it run on non-editable content too.
          if (keyCommand != null && (!keyCommand.a || editable)) {
            // Starts as true and is handed to the command action, which may change it. Its final
            // value becomes the result.
            val consumed = Ref.BooleanRef()
            consumed.element = true
            val commandAction = C.W_2(keyCommand, 12, receiver, consumed)
            val layoutResult = receiver.a.d()
            val value = receiver.c
            val offsetMapping = receiver.g
            val preparedSelection = P.I_2(value, offsetMapping, layoutResult, selectionState)
            val text = preparedSelection.g
            commandAction.invoke(preparedSelection)
            // A new value is built and passed to receiver.k only when the selection comparison
            // reports a difference or the text changed, so a command that changes nothing emits
            // nothing.
            if (!S0.J_2.a(preparedSelection.f, value.b) || text != value.a) {
              val newValue = X0.w_2.a(value, text, preparedSelection.f, 4)
              receiver.k.invoke(newValue)
            }
            val undoState = receiver.h
            if (undoState != null) {
              undoState.e = true
            }
            handled = consumed.element
          } else {
            handled = false
          }
        } else {
          handled = false
        }
        handled
      }
      11 -> {
        val event = p0 as MovieEvent
        val receiver = this.receiver as MovieDetailViewModel
        // LoadRequested, RefreshRequested, WatchlistToggled and CancelRequested are matched by
        // equality, while the others are matched by type so their payloads can be read. An event
        // matching none of them is ignored.
        if (event == LoadRequested) {
          receiver.load()
        } else if (event is PlayRequested) {
          val scope = receiver.viewModelScope
          val selectedMovie = event.movie
          // Playback and watchlist toggling run in viewModelScope, so they are cancelled when the
          // view model is cleared.
          scope.launch(block = PlayMovieTask(selectedMovie, receiver, null))
        } else if (event is ItemSelected) {
          val itemId = event.item.id
          receiver.itemRequests.submit(itemId)
        } else if (event == RefreshRequested) {
          receiver.refresh()
        } else if (event == WatchlistToggled) {
          receiver.viewModelScope.launch(block = ToggleWatchlistTask(receiver, null))
        } else if (event is ShareRequested) {
          val navigator = Navigation.navigator()
          val selectedMovie = event.movie
          val command = NavigationCommand(selectedMovie, 16)
          (navigator as AppNavigator).navigate(command)
        } else if (event == CancelRequested) {
          // Nulling the field after cancelling makes a repeated cancel a no-op.
          receiver.pendingJob?.cancel(null)
          receiver.pendingJob = null
        }
        Unit
      }
      12 -> {
        // The argument may be null, and then no timeout call is made below.
        val timeouts = p0 as Qb.J_2?
        val config = (this.receiver as Ob.j_2).d
        val builder = (Ob.j_2.i.value as OkHttpClient).c()
        builder.a = Dispatcher()
        (config.a as (Any?) -> Any?).invoke(builder)
        if (timeouts != null) {
          val connectTimeout = timeouts.b
          val infinite = 0L
          if (connectTimeout != null) {
            val millis = connectTimeout.toLong()
            // Long.MAX_VALUE is passed as 0 and any other count unchanged, so 10000 stays 10000
            // milliseconds. A null field skips its call entirely.
            builder.a(if (millis == Long.MAX_VALUE) 0L else millis, TimeUnit.MILLISECONDS)
          }
          val socketTimeout = timeouts.c
          if (socketTimeout != null) {
            val millis = socketTimeout.toLong()
            val timeout = if (millis == Long.MAX_VALUE) 0L else millis
            val unit = TimeUnit.MILLISECONDS
            builder.b(timeout, unit)
            builder.y = Util.b("timeout", if (millis != Long.MAX_VALUE) millis else infinite, unit)
          }
        }
        // Every call builds and returns a separate client.
        OkHttpClient(builder)
      }
      13 -> {
        val event = p0 as RetryRequested
        val receiver = this.receiver as MovieViewModel
        // A retry first cancels the collectors of the previous retry on this view model, then
        // resets state, then starts two new collectors and records them.
        if (event == RetryRequested) {
          // Removing and cancelling under the lock keeps only the newest pair of jobs alive for
          // this view model. When no earlier entry exists, nothing is cancelled.
          synchronized(retryJobs) { retryJobs.remove(receiver)?.forEach { it.cancel() } }
          val state = receiver.state
          state.update { MovieState.copyWith(MovieState.EMPTY, null, null, 57) }
          val movieId = receiver.movieId
          val movieFlow = receiver.repository.observe(receiver.profileId, movieId)
          val errorHandler = FlowErrorHandler(3, 2, null)
          val guarded = Bg.J_2(movieFlow, errorHandler)
          val collector = MovieResultCollector(receiver, null)
          // movieJob collects the repository flow for this profile and movie through the error
          // handler into MovieResultCollector, within viewModelScope.
          val movieJob = Bg.J_2(14, guarded, collector).launchIn(receiver.viewModelScope)
          val firstMapper = StateFlowMapper(state, 5)
          val first = Ve.k_2(firstMapper, 4)
          val secondMapper = StateFlowMapper(state, 6)
          val second = Ve.k_2(secondMapper, 5)
          val combiner = MovieStateCombiner(receiver, null)
          // stateJob combines two mapped views of state with the preferences flow, and each
          // combined emission goes to MovieStateCombiner.
          val stateJob = combine(first, second, receiver.preferences, combiner).launchIn(receiver.viewModelScope)
          // Stored under the same lock, so the next retry can find and cancel both jobs.
          synchronized(retryJobs) { retryJobs[receiver] = listOf(movieJob, stateJob) }
        }
        Unit
      }
      14 -> {
        val update = p0 as PlaybackUpdate
        val receiver = this.receiver as PlaybackObserver
        // Only the snapshot's current item is kept. Type 15 does the same.
        receiver.currentItem = update.snapshot.currentItem
        Unit
      }
      15 -> {
        val update = p0 as PlaybackUpdate
        val receiver = this.receiver as PlaybackObserver
        receiver.currentItem = update.snapshot.currentItem
        Unit
      }
      16 -> {
        val update = p0 as PlaybackUpdate
        // Types 16 and 17 both pass the whole update to PlaybackReporter.onUpdate.
        PlaybackReporter.onUpdate(this.receiver as PlaybackReporter, update)
        Unit
      }
      17 -> {
        val update = p0 as PlaybackUpdate
        PlaybackReporter.onUpdate(this.receiver as PlaybackReporter, update)
        Unit
      }
      18 -> {
        val event = p0 as ShowDetailEvent
        val receiver = this.receiver as ShowDetailViewModel
        // Single-value events are matched by equality and payload events by type, just as in type
        // 11. An unmatched event is ignored.
        if (event == ShowLoadRequested) {
          receiver.load()
        } else if (event is EpisodePlayRequested) {
          val scope = receiver.viewModelScope
          val episode = event.episode
          val show = event.show
          scope.launch(block = PlayEpisodeTask(episode, receiver, show, null))
        } else if (event is ShowItemSelected) {
          val itemId = event.item.id
          receiver.itemRequests.submit(itemId)
        } else if (event is SelectSeasonEvent) {
          receiver.selectSeason(event.season)
        } else if (event == ShowWatchlistToggled) {
          receiver.viewModelScope.launch(block = ToggleShowWatchlistTask(receiver, null))
        } else if (event is ShowShareRequested) {
          val navigator = Navigation.navigator()
          val show = event.show
          val command = NavigationCommand(show, 24)
          (navigator as AppNavigator).navigate(command)
        } else if (event == LoadMoreEpisodes) {
          // The state and the loading flag are read once from their current values, so the check
          // below uses their values at the moment the event arrived.
          val state = receiver.uiState.value as ShowDetailState
          val season = state.selectedSeason
          val seasonKey = ShowDetailViewModel.seasonKey(season)
          // A page is requested only when more exist and nothing is loading. With hasMore false or
          // isLoading true, LoadMoreEpisodes does nothing.
          if (state.hasMore && !(receiver.isLoading.value as Boolean)) {
            receiver.markLoading()
            // The earlier episodes job is cancelled before the next page starts, and the new job
            // replaces it in episodesJob.
            receiver.episodesJob?.cancel(null)
            val showId = season.showId
            val reverseOrder = state.sortOrder.reverseOrder
            // The page is chosen by nextPage, the show, the season key and the reverse flag taken
            // from the current sort order.
            val episodes = receiver.episodeRepository.pageEpisodes(state.nextPage, showId, seasonKey, reverseOrder)
            val mapped = FlowMapper(episodes, 5)
            val errorHandler = EpisodeErrorHandler(receiver, null, 0)
            val guarded = Bg.J_2(mapped, errorHandler)
            val collector = EpisodesCollector(receiver, season, seasonKey, null)
            receiver.episodesJob = Bg.J_2(14, guarded, collector).launchIn(receiver.viewModelScope)
          }
        }
        Unit
      }
      19 -> {
        val event = p0 as AdEvent
        val receiver = this.receiver as AdViewController
        val container = receiver.container
        // Handling is posted to the controller's handler instead of running inline, so it happens
        // later on that handler's thread. Type 20 is identical.
        val task = AdEventRunnable(receiver, 2, event, container)
        receiver.handler.post(task)
        Unit
      }
      20 -> {
        val event = p0 as AdEvent
        val receiver = this.receiver as AdViewController
        val container = receiver.container
        val task = AdEventRunnable(receiver, 2, event, container)
        receiver.handler.post(task)
        Unit
      }
      21 -> {
        p0 as CompleteEvent
        // Listeners are notified in iteration order of the list.
        for (listener in (this.receiver as AdEventDispatcher).listeners) {
          listener.onComplete()
        }
        Unit
      }
      22 -> {
        p0 as ClickEvent
        for (listener in (this.receiver as AdEventDispatcher).listeners) {
          // listeners take no action on this event
        }
        Unit
      }
      23 -> {
        val event = p0 as VolumeChangeEvent
        for (listener in (this.receiver as AdEventDispatcher).listeners) {
          listener.onVolumeChanged(event.volume)
        }
        Unit
      }
      24 -> {
        val event = p0 as DurationEvent
        val receiver = this.receiver as AdEventDispatcher
        for (listener in receiver.listeners) {
          // While awaitingStart is true, each listener gets the player's duration through
          // onInitialDuration instead of the event's value. Because the flag is cleared only after
          // the loop, every listener sees the initial call on the first duration event, and later
          // events go to onDurationUpdate.
          if (receiver.awaitingStart) {
            listener.onInitialDuration(receiver.player.duration)
            continue
          }
          listener.onDurationUpdate(event.duration)
        }
        // Cleared even when there are no listeners, so a later duration event never takes the
        // initial path.
        receiver.awaitingStart = false
        Unit
      }
      25 -> {
        val event = p0 as ProgressEvent
        for (listener in (this.receiver as AdEventDispatcher).listeners) {
          // Each listener receives the event's position, not the player's.
          listener.onProgress(event.position)
        }
        Unit
      }
      26 -> {
        p0 as StartEvent
        for (listener in (this.receiver as AdEventDispatcher).listeners) {
          listener.onStart()
        }
        Unit
      }
      27 -> {
        p0 as SkipEvent
        for (listener in (this.receiver as AdEventDispatcher).listeners) {
          // listeners take no action on this event
        }
        Unit
      }
      28 -> {
        p0 as SkippableEvent
        for (listener in (this.receiver as AdEventDispatcher).listeners) {
          // listeners take no action on this event
        }
        Unit
      }
      else -> {
        // Any type other than 0 to 28 publishes the TrackEvent to the dispatcher's event bus
        // unchanged.
        val event = p0 as TrackEvent
        (this.receiver as AdEventDispatcher).eventBus.publish(event)
        Unit
      }
    }
  }

  /**
   * Shared by all adapter instances, so type 13 retries for one view model cancel each other's
   * jobs even through different adapters. WeakHashMap holds its keys weakly, so an entry goes away
   * once its view model is otherwise unreachable. The map itself is not synchronized, which is why
   * each access takes a lock.
   */
  private companion object {
    // Collectors started by the latest retry, per view model.
    private val retryJobs = WeakHashMap<MovieViewModel, List<Job>>()
  }
}
