/*
 * Adapts one stored target object to many callback interfaces from Play services tasks, Firebase,
 * Gson, Sentry and others, so this single class can serve as any of those listeners. Most
 * interface methods cast target to the type that use needs. Where one method serves several uses,
 * the int kind picks the branch. Several branches forward by class and method name through
 * LibraryLambdas.call rather than calling the code directly. Both fields are read-only; the only
 * shared state touched is the observer list edited in unregister. Kind and target must match, or
 * the call fails at the cast with ClassCastException.
 */
package com.google.firebase.crashlytics.internal

import actions.EnvSwitchAction

import ads.AdWarningHandler

import androidx.activity.result.ActivityResult

import androidx.compose.runtime.MutableState
import buffers.ItemBuffer

import callbacks.ValueHandler


import collections.ZipUtils

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor

import events.AdWarningEvent

import extractor.AudioStreamInfo
import extractor.TargetTimeConverter

import functions.Callback

import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.protocol.SentryId
import io.sentry.util.HintUtils
import io.sentry.util.LogUtils

import java.lang.reflect.Constructor
import java.util.concurrent.CountDownLatch

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import mappers.WarningCodeMapper

import mobile.app.Mobile1001Activity

import navigation.ProfileNavAction

import results.ResultCallback

import snapshots.SnapshotRegistry


import util.LibraryLambdas
import util.MathUtils
import util.ValueConsumer

import warnings.WarningListener
import warnings.WarningReporter
import warnings.WarningSource

/** Runs one of several callbacks on [target]; [kind] selects which one. */
class a_2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) :
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    ObjectConstructor<Any?>,
    TargetTimeConverter,
    ResultCallback,
    WarningListener,
    ValueConsumer,
    ScopeCallback,
    HintUtils.SentryHintFallback,
    Scope.IWithPropagationContext,
    ProfileNavAction,
    OnSuccessListener<Any?> {
    /**
     * Wraps a two-argument function with kind 16; the cast to Lambda throws ClassCastException for
     * a Function2 that is not a Lambda subclass.
     */
    constructor(function: Function2<*, *, *>) : this(function as Lambda<*>, 16)

    /**
     * Ignores the context it is given and installs a fresh PropagationContext on the target scope.
     */
    override fun accept(context: PropagationContext) {
        (target as IScope).setPropagationContext(PropagationContext())
    }

    override fun then(result: Any?): Task<Any?> {
        val snapshot = result as ConfigContainer
        // Returns an already completed task holding the target fetch response, so the chain
        // continues with that response whatever container arrived.
        return Tasks.forResult<Any?>(target as ConfigFetchHandler.FetchResponse)
    }

    override fun accept(hint: Any?, clazz: Class<*>) {
        // Kind 23 logs, through the target logger, that the hint is not an instance of clazz; any
        // other kind passes the hint to the target consumer.
        when (kind) {
            23 -> LogUtils.logNotInstanceOf(clazz, hint, target as ILogger)
            else -> (target as HintUtils.SentryNullableConsumer<Any?>).accept(hint)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Kinds 2 and 5 delegate by name with the task. In the fallback branch, Task.getResult
        // throws if the target task has not finished or has failed.
        return when (kind) {
            2 -> LibraryLambdas.call(SessionReportingCoordinator::class.java.name, "onReportSendComplete", target, task)
            // countDown returns Unit, so let maps it to null as the continuation result.
            3 -> (target as CountDownLatch).countDown().let { null }
            // Kind 4 runs the target, then returns a completed task with a null result, so chained
            // work starts only after the run.
            4 -> (target as Runnable).run().let { Tasks.forResult(null) }
            5 -> LibraryLambdas.call(CrashlyticsWorker::class.java.name, "lambda\$submitTaskOnSuccess\$5", target, task)
            else -> (target as Task<*>).result
        }
    }

    /**
     * Appends each consumed value to the target buffer.
     */
    override fun accept(t: Any?) {
        (target as ItemBuffer).add(t)
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Reads the MutableState value at call time, so the callback stored last is the one
            // invoked.
            12 -> ((target as MutableState<*>).value as Callback).invoke(result)
            else -> (target as EnvSwitchAction).invoke(result as ActivityResult)
        }
    }

    override fun apply(sessionEvent: Any?): Any? {
        // Delegates by name to the session logger's encode, passing the target and the event.
        return LibraryLambdas.call("com.google.firebase.sessions.EventGDTLogger", "encode", target, sessionEvent)
    }

    override fun onWarning(source: WarningSource?, message: String) {
        when (kind) {
            // Kind 13 ignores the source and records a general advertising warning; other kinds
            // map the source to a code before reporting.
            13 ->
                (target as AdWarningHandler).tracker.track(
                    AdWarningEvent(PlayerWarningCode.AdvertisingGeneral, message)
                )
            else -> (target as WarningReporter).report(WarningCodeMapper.toCode(source), message)
        }
    }

    // Removes the wrapped observer from the shared observer list.
    fun unregister() {
        val interceptor = target as Lambda<*>
        // Holding the lock makes the read and the reassignment a single step, so concurrent edits
        // made under the same lock are not lost.
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.observers = ZipUtils.without(SnapshotRegistry.observers, interceptor)
        }
    }

    override fun construct(): Any? {
        // Kind 9 delegates to the unsafe allocation path; other kinds delegate to the default
        // constructor path with the target as a Constructor.
        return when (kind) {
            9 -> LibraryLambdas.call(ConstructorConstructor::class.java.name, "lambda\$newUnsafeAllocator\$18", target)
            else -> LibraryLambdas.call(ConstructorConstructor::class.java.name, "lambda\$newDefaultConstructor\$8", target as Constructor<*>)
        }
    }

    override fun shouldKeepOnScreen(): Boolean {
        // Returns true while the target activity has not yet checked its referrer, and false once
        // it has.
        return !((target as Mobile1001Activity).referrerChecked)
    }

    override fun handle(provider: Provider<Any?>) {
        // Kind 0 delegates by name. Other kinds get the remote config interop once the provider is
        // available and subscribe the target listener to rollout state under the "firebase"
        // namespace.
        when (kind) {
            0 -> LibraryLambdas.call(CrashlyticsNativeComponentDeferredProxy::class.java.name, "lambda\$new\$0", target, provider)
            else -> (provider.get() as FirebaseRemoteConfigInterop).registerRolloutsStateSubscriber("firebase", target as CrashlyticsRemoteConfigListener)
        }
    }

    override fun onSuccess(result: Any?) {
        (target as ValueHandler).invoke(result)
    }

    override fun run(scope: IScope) {
        when (kind) {
            18 -> LibraryLambdas.call(SentryGestureListener::class.java.name, "lambda\$stopTracing\$2", target, scope)
            19 -> LibraryLambdas.call(SentryNavigationListener::class.java.name, "stopTracing\$lambda\$0", target, scope)
            // Sets the target transaction only when the scope has none, so an existing transaction
            // is never replaced.
            20 -> scope.withTransaction { if (it == null) scope.transaction = target as ITransaction }
            // Copies the target strategy's current replay id onto the scope.
            21 -> scope.replayId = LibraryLambdas.call("io.sentry.android.replay.capture.BufferCaptureStrategy", "getCurrentReplayId", target) as SentryId
            22 -> LibraryLambdas.call("io.sentry.android.replay.capture.SessionCaptureStrategy", "start\$lambda\$0", target, scope)
            else -> scope.setPropagationContext(target as PropagationContext)
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val duration = target as AudioStreamInfo
        // Converts microseconds to a sample index, clamped to the last sample. For example, 500000
        // µs at 48000 Hz gives 24000, and with 10000 total samples that is clamped to 9999.
        // Multiplying before dividing keeps whole-sample precision.
        return MathUtils.clamp(timeUs * duration.sampleRate / 1000000L, 0L, duration.totalSamples - 1L)
    }
}
