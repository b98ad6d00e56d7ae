/*
 * Implements several unrelated callback interfaces, each casting the two captured values to the
 * types it needs. Playback callbacks forward events to a listener, auth events update the account
 * store and the session controller, and network failures requeue an upload sample with backoff.
 * The lazy evaluator builds a SentryId, and the scope callback writes a user data entry. Only
 * evaluate and the single-argument playback invoke branch on variant.
 */
package io.sentry.android.navigation

import android.util.Log

import account.AccountStatusStore

import auth.AuthEvent
import auth.AuthEventListener
import auth.SignInPending
import auth.SignedIn
import auth.SignedInStatus
import auth.SignedOut
import auth.SignedOutStatus

import backend.RequestFailureHandler

import events.IterationFinishedEvent
import events.ListenerEvent

import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.protocol.SentryId
import io.sentry.protocol.User
import io.sentry.util.LazyEvaluator

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import java.util.UUID

import kotlin.math.min
import kotlin.math.pow

import logging.LogConfig

import loglevel.LogLevel

import media.EventFlags
import media.MediaInfo
import media.PlaybackParams
import media.TrackInfo
import media.VideoDimensions

import okhttp3.internal.http2.StreamResetException

import playback.EventTime
import playback.PlaybackEventCollector
import playback.PlaybackEventListener

import player.DecoderStats
import player.PlayerEngine

import samples.Sample

import session.SessionController

import source.LoadInfo

import state.AuthState
import state.AuthenticatingBackend
import state.PlaybackEvents

import upload.SampleUploader

// Shared callback whose behaviour depends on [variant] and the two captured values.
class a_2(
  @JvmField val variant: Int,
  @JvmField val first: Any?,
  @JvmField val second: Any?,
) : Scope.IWithTransaction,
  LazyEvaluator.Evaluator<Any>,
  AuthEventListener,
  ScopeCallback,
  RequestFailureHandler,
  ListenerEvent<PlaybackEventListener>,
  IterationFinishedEvent<PlaybackEventListener> {

  override fun invoke(listener: PlaybackEventListener, flags: EventFlags) {
    // Wraps the given flags with the collector's recorded event times before notifying the
    // listener.
    val events = PlaybackEvents(flags, (first as PlaybackEventCollector).eventTimes)
    listener.onEvents(second as PlayerEngine, events)
  }

  override fun accept(transaction: ITransaction?) {
    val scope = second as IScope
    // Hands the captured listener, the scope and the possibly null transaction to
    // SentryNavigationListener.a.
    SentryNavigationListener.a(first as SentryNavigationListener, scope, transaction)
  }

  override fun onAuthEvent(event: AuthEvent) {
    val store = first as AccountStatusStore
    val controller = second as SessionController
    when (event) {
      is SignedIn -> {
        store.update(SignedInStatus(event.account), event.details)
        val authenticated = AuthState.Authenticated
        // Emits onAuthenticated only on the change into Authenticated, so repeated SignedIn events
        // do not emit again; backends of other types get no emit.
        if (controller.authState != authenticated) {
          val backend = controller.backend
          (backend as? AuthenticatingBackend)?.onAuthenticated?.emit(Unit)
        }
        controller.authState = authenticated
      }
      is SignedOut -> {
        // Sign-out marks the store signed out, disables the controller, clears its cache and
        // finally marks the store inactive.
        store.update(SignedOutStatus, null)
        controller.disable()
        controller.cache.clear()
        store.setActive(false)
      }
      is SignInPending -> {}
      else -> throw NoWhenBranchMatchedException()
    }
  }

  override fun onRequestFailed(e: IOException, onRetry: () -> Unit) {
    // Only timeouts, refused connections, reset streams and unknown hosts are retried; any other
    // IOException is ignored here.
    if (e is SocketTimeoutException || e is ConnectException ||
      e is StreamResetException || e is UnknownHostException
    ) {
      onRetry.invoke()
      val uploader = first as SampleUploader
      val queue = uploader.retryQueue
      val lock = queue.lock
      val sample = second as Sample
      try {
        lock.lock()
        // Backs off exponentially, at most 64 seconds per attempt, and gives up after 300 seconds in total.
        val delay = min(2.0.pow(++sample.retryCount).toInt(), 64)
        // Delays run 2, 4, 8, 16, 32, 64, 64 and 64 seconds, totalling 254. The ninth failure
        // brings the total to 318, which is over 300, so the sample is not requeued.
        sample.totalDelaySeconds += delay
        if (sample.totalDelaySeconds <= 300) {
          sample.scheduledTime = Calendar.getInstance().run {
            add(Calendar.SECOND, delay)
            time
          }
          val samples = queue.samples
          // At 100 entries, the last one is evicted to make room; after the earlier sorts, that is
          // the entry the queue's comparator puts last.
          if (samples.size >= 100) {
            val last = samples.last()
            samples.remove(last)
            val message = "removed sample with highest scheduled time " + last.scheduledTime +
              " due to queue being over capacity of 100"
            if (LogConfig.level == LogLevel.DEBUG) {
              Log.d("RetryQueue", message)
            }
          }
          samples.add(sample)
          samples.sortWith(queue.comparator)
        }
      } catch (exception: Exception) {
        // Errors while requeuing are logged, not rethrown; the finally block releases the lock
        // either way.
        SentryLogcatAdapter.e(
          "RetryQueue",
          "addSample threw an unexpected exception: " + exception.message,
          exception,
        )
      } finally {
        lock.unlock()
      }
      // Flushes after the lock is released, whether or not the sample was requeued.
      uploader.flushQueue()
    }
  }

  /**
   * Variant 1 passes the captured UUID to SentryId.a; any other variant passes a String to
   * SentryId.c.
   */
  override fun evaluate(): Any =
    when (variant) {
      1 -> SentryId.a(first as SentryId, second as UUID)
      else -> SentryId.c(first as SentryId, second as String)
    }

  override fun invoke(listener: PlaybackEventListener) {
    // Variants 6 and 8 to 11 each pick a listener method; every other variant, including 7, is
    // treated as a video dimensions change.
    when (variant) {
      6 -> listener.onTrackInfoChanged(first as EventTime, second as TrackInfo)
      8 -> listener.onMediaInfoChanged(first as EventTime, second as MediaInfo)
      9 -> listener.onLoadInfo(first as EventTime, second as LoadInfo)
      10 -> listener.onDecoderStats(first as EventTime, second as DecoderStats)
      11 -> listener.onPlaybackParamsChanged(first as EventTime, second as PlaybackParams)
      else -> {
        val eventTime = first as EventTime
        val dimensions = second as VideoDimensions
        listener.onVideoDimensionsChanged(eventTime, dimensions)
        dimensions.width
      }
    }
  }

  override fun run(scope: IScope) {
    val key = first as String
    val value = second as String
    // Creates a User when the scope has none and copies any existing data into a new mutable map,
    // overwriting the same key.
    val user = scope.user ?: User()
    val data = user.data
    val map = (data ?: LinkedHashMap()).toMutableMap()
    map[key] = value
    user.data = map
    scope.user = user
  }
}
