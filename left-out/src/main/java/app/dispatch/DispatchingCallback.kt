/*
 * Adapts many single-method callback interfaces onto one class. Each instance captures two values
 * at construction. Every override casts those values to the types its target expects and forwards
 * them, together with the caller's arguments. Where an interface has several targets, kind picks
 * one in a when block, and the else branch takes every unlisted value. The captured values are
 * never reassigned, so a mismatch between kind and the captured types shows up as a
 * ClassCastException at call time, not at construction.
 */
package app.dispatch

import routing.SettingsRoute

import sdk.MyContentNavAction
import sdk.Config

import media.MediaEventListener
import media.MediaSourceFactory
import media.SignInAction
import media.SubscriptionDeeplink
import media.UnsupportedSubtitleExtractor

import startup.StartupTask

import settings.AppSettings

import extractor.Extractor
import extractor.ExtractorsFactory

import loader.FileReadyListener

import files.Slave
import files.Source

import tracking.SetupTracker

import tasks.DispatchingRunnable

import guard.SafeGuard

import cast.CastManager

import activity.ComponentActivity

import subtitle.ParserFactory
import subtitle.SubtitleExtractor

import android.content.Context
import android.content.ContextWrapper
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.media3.common.Format

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient

import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.AnrV2Integration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.cache.AndroidEnvelopeCache
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.fragment.SentryFragmentLifecycleCallbacks
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.util.HintUtils

import java.io.File
import java.util.Date

/**
 * Shared callback implementation; [kind] selects which target the captured
 * [first] and [second] values are forwarded to.
 */
class DispatchingCallback(val kind: Int, val first: Any?, val second: Any?) :
  OnApplyWindowInsetsListener, OnCompleteListener<CastContext>, ExtractorsFactory, FileReadyListener, StartupTask,
  SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>,
  DefaultTrackSelector.TrackInfo.Factory<Nothing>, Continuation<Any, Any?>, HintUtils.SentryConsumer<Any>,
  Scope.IWithTransaction, ScopeCallback {

  /**
   * Kind 26 passes second as the scope and first as the listener. The fallback takes first as the
   * scope and second as the transaction, so the captured values play opposite roles in the two
   * branches.
   */
  override fun accept(transaction: ITransaction?) {
    when (kind) {
      26 -> SentryGestureListener.d(second as IScope, transaction, first as SentryGestureListener)
      else -> SentryNavigationListener.c(first as IScope, second as ITransaction, transaction)
    }
  }

  /**
   * Every branch expects first to be the event time and only the type of second changes. The
   * listener is cast before the when, so a wrong listener type fails in every branch.
   */
  override fun invoke(listener: Any?) {
    val analyticsListener = listener as AnalyticsListener
    when (kind) {
      9 -> DefaultAnalyticsCollector.B(first as AnalyticsListener.EventTime, second as AudioAttributes, analyticsListener)
      10 -> DefaultAnalyticsCollector.q0(first as AnalyticsListener.EventTime, second as PlaybackParameters, analyticsListener)
      12 -> DefaultAnalyticsCollector.i0(first as AnalyticsListener.EventTime, second as TracksInfo, analyticsListener)
      13 -> DefaultAnalyticsCollector.S(first as AnalyticsListener.EventTime, second as Player.Commands, analyticsListener)
      14 -> DefaultAnalyticsCollector.n(first as AnalyticsListener.EventTime, second as TrackSelectionParameters, analyticsListener)
      15 -> DefaultAnalyticsCollector.t(first as AnalyticsListener.EventTime, second as List<*>, analyticsListener)
      16 -> DefaultAnalyticsCollector.G(first as AnalyticsListener.EventTime, second as DeviceInfo, analyticsListener)
      17 -> DefaultAnalyticsCollector.d0(first as AnalyticsListener.EventTime, second as Metadata, analyticsListener)
      else -> DefaultAnalyticsCollector.N(first as AnalyticsListener.EventTime, second as VideoSize, analyticsListener)
    }
  }

  /**
   * Kind 5 delivers a sign-in event; every other kind treats the argument as an ANR hint for the
   * envelope cache.
   */
  override fun accept(value: Any) {
    when (kind) {
      5 -> {
        val listener = value as MediaEventListener
        val route = first as SettingsRoute
        val index = route.index
        val deeplink = second as SubscriptionDeeplink
        // The route supplies both the index and the action, and the action must be a SignInAction
        // or the cast throws before the listener runs.
        listener.onEvent(index, route.action as SignInAction, deeplink)
      }
      else -> {
        val hint = value as AnrV2Integration.AnrV2Hint
        AndroidEnvelopeCache.e(first as AndroidEnvelopeCache, second as SentryAndroidOptions, hint)
      }
    }
  }

  /**
   * Ignores kind, because there is a single iteration-finished target; it receives the collector,
   * the player, the listener and the flag set handed in by the caller.
   */
  override fun invoke(listener: Any?, flags: FlagSet) {
    val analyticsListener = listener as AnalyticsListener
    DefaultAnalyticsCollector.T(first as DefaultAnalyticsCollector, second as Player, analyticsListener, flags)
  }

  /**
   * Stores the source before the file, and both before running the hook, so onReady sees a
   * populated slave. Second may be null, which clears the source.
   */
  override fun onFileReady(file: File) {
    val slave = first as Slave
    slave.source = second as Source?
    slave.file = file
    val onReady = slave.onReady ?: return
    onReady.run()
  }

  /**
   * Each stage catches throwables and reports them to SafeGuard instead of letting them escape. A
   * component already marked as crashing is skipped.
   */
  override fun startInit() {
    val name = second as String
    if (!SafeGuard.isCrashing(SetupTracker::class.java)) {
      val settings = first as AppSettings?
      try {
        var enabled = false
        // A null settings object counts as disabled: settings = null gives featureOn = false, and
        // no task is scheduled.
        val featureOn = settings != null && settings.featureEnabled
        val config = Config.instance
        val navAction = MyContentNavAction.instance
        if (!SafeGuard.isCrashing(MyContentNavAction::class.java)) {
          try {
            MyContentNavAction.instance.initialize()
            // Enabled stays false if the nav action is marked crashing or its initialization
            // throws, which also blocks the tracker start below.
            enabled = MyContentNavAction.state.isEnabled()
          } catch (th: Throwable) {
            SafeGuard.handleThrowable(MyContentNavAction::class.java, th)
          }
        }
        if (featureOn && enabled) {
          val tracker = SetupTracker.instance
          if (!SafeGuard.isCrashing(tracker)) {
            try {
              // Runs only once per process.
              if (!SetupTracker.started) {
                SetupTracker.started = true
                // The flag is set before the runnable is queued, so a later call in the same
                // process sees started and does not queue again, even if execute threw.
                Config.executor().execute(DispatchingRunnable(name, 1))
              }
            } catch (th: Throwable) {
              SafeGuard.handleThrowable(tracker, th)
            }
          }
        }
      } catch (th: Throwable) {
        // Failures outside the two inner blocks are attributed to the SetupTracker class rather
        // than to the instance used above.
        SafeGuard.handleThrowable(SetupTracker::class.java, th)
      }
    }
  }

  /**
   * Kind 19 reads second as an int array and any other kind as a string. The returned list is cast
   * unchecked to List<Nothing> to satisfy the factory's type parameter.
   */
  @Suppress("UNCHECKED_CAST")
  override fun create(rendererIndex: Int, group: TrackGroup, rendererSupport: IntArray): List<Nothing> {
    return when (kind) {
      19 -> DefaultTrackSelector.a(first as DefaultTrackSelector.Parameters, second as IntArray, rendererIndex, group, rendererSupport) as List<Nothing>
      else -> DefaultTrackSelector.d(first as DefaultTrackSelector.Parameters, second as String, rendererIndex, group, rendererSupport) as List<Nothing>
    }
  }

  /**
   * Returns a one-element array. It holds a SubtitleExtractor wrapping a parser created for the
   * captured format when the parser factory supports that format, otherwise an
   * UnsupportedSubtitleExtractor for it.
   */
  override fun createExtractors(): Array<Extractor> {
    val sourceFactory = first as MediaSourceFactory
    val parserFactory: ParserFactory = sourceFactory.parserFactory
    val format = second as Format
    return arrayOf(
      if (parserFactory.supportsFormat(format)) SubtitleExtractor(sourceFactory.parserFactory.create(format), null)
      else UnsupportedSubtitleExtractor(format)
    )
  }

  /**
   * Kind 7 passes an iterable to the uploader and any other kind a hash map; the result is
   * returned unchanged to the synchronization guard.
   */
  override fun execute(): Any? {
    return when (kind) {
      7 -> Uploader.e(first as Uploader, second as Iterable<*>)
      else -> Uploader.h(first as Uploader, second as HashMap<*, *>)
    }
  }

  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // Both the captured view and the view the insets arrived on are passed, and the wrapper's
    // insets are returned as they are.
    return DefaultInAppMessageViewWrapper.b(first as View, second as DefaultInAppMessageViewWrapper, view, insets)
  }

  override fun onComplete(task: Task<CastContext>) {
    val manager = first as CastManager
    var context = second as Context
    // task.result throws if the task did not succeed, so a failed lookup propagates out of this
    // listener before the context is examined. On success the cast context is stored before the
    // activity search, so it stays set even when the search throws.
    manager.castContext = task.result
    // Unwrap the context until the hosting activity is found.
    while (context is ContextWrapper) {
      if (context is ComponentActivity) {
        context.lifecycle.addObserver(manager)
        return
      }
      // Each pass steps one wrapper layer inward. The loop ends at the first ComponentActivity or
      // at a context that is not a ContextWrapper.
      context = context.baseContext
    }
    // Reached when no ComponentActivity is found in the wrapper chain; the manager is then never
    // added as a lifecycle observer.
    throw IllegalStateException("Context should be an instance of ComponentActivity")
  }

  /**
   * Kind 27 hands the scope to the gesture listener with the captured transaction. Any other kind
   * hands it to the fragment callbacks with the captured fragment.
   */
  override fun run(scope: IScope) {
    when (kind) {
      27 -> SentryGestureListener.a(scope, second as ITransaction, first as SentryGestureListener)
      else -> SentryFragmentLifecycleCallbacks.b(first as SentryFragmentLifecycleCallbacks, second as Fragment, scope)
    }
  }

  /**
   * Kind 21 forwards a date and kind 22 a hash map. Any other kind forwards a second task to the
   * realtime client, each together with the completed task.
   */
  override fun then(task: Task<Any>): Any? {
    return when (kind) {
      21 -> ConfigFetchHandler.c(first as ConfigFetchHandler, second as Date, task)
      22 -> ConfigFetchHandler.d(first as ConfigFetchHandler, second as HashMap<*, *>, task)
      else -> ConfigRealtimeHttpClient.a(first as ConfigRealtimeHttpClient, second as Task<*>, task)
    }
  }
}
