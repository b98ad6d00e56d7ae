/*
 * Runs one of several deferred jobs, chosen by an integer task type, and reuses the same generic
 * target, argument and timestamp fields for each. Type 0 tracks an app session in the shared
 * ProfileNavAction state, starting, ending or extending it from the gap since the last event. Type
 * 1 reports a rendered frame to the player's analytics and listeners. Types 2 to 4 forward the
 * fields to static helpers, and any other type seeks the Cast receiver to a playlist source. Each
 * task type must be paired with the target and argument classes its branch expects, because run()
 * casts them without checks.
 */
package tasks

import F7.t0_2
import android.content.Context
import android.content.res.Configuration
import cast.CastQueueMapper
import cast.QueueJumpCallback
import cast.SpecialPagesNavAction
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.cast.MediaSeekOptions
import io.sentry.android.core.AppComponentsBreadcrumbsIntegration
import io.sentry.android.replay.capture.BufferCaptureStrategy
import kotlin.jvm.functions.Function2
import listeners.ListenerCall
import media.SourceItem
import org.json.JSONObject
import render.RenderedFrameEvent
import sdk.SdkConfig
import settings.SessionConfigProvider
import util.Platform
import video.PlayerListener

/**
 * The meaning of target and argument depends on taskType, and a mismatched pair fails with
 * ClassCastException when run() casts them.
 */
class ActionRunnable(
    val target: Any?,
    val argument: Any?,
    val timestamp: Long,
    val taskType: Int
) : Runnable {
    /**
     * Stores the name as target and the context as argument under task type 0, which is the order
     * the session branch casts them back.
     */
    constructor(context: Context, name: String, timestamp: Long) : this(name, context, timestamp, 0)

    /**
     * Builds a task of type 3 whose argument is the configuration, matching the helper call in
     * run().
     */
    constructor(
        integration: AppComponentsBreadcrumbsIntegration,
        timestamp: Long,
        configuration: Configuration
    ) : this(integration, configuration, timestamp, 3)

    override fun run() {
        when (this.taskType) {
            0 -> {
                val time = this.timestamp
                val name = this.target as String
                val context = this.argument as Context

                val current = ProfileNavAction.session
                val lastTime: Long? = if (current == null) {
                    null
                } else {
                    current.lastTime
                }

                // With no session yet, a new one is started at this event's time and its start is
                // logged.
                if (ProfileNavAction.session == null) {
                    ProfileNavAction.session = SessionState(time, null)
                    val appId = ProfileNavAction.appId

                    SessionReporter.logSessionStart(context, name, appId)
                } else if (lastTime != null) {
                    val elapsed = time - lastTime
                    val tag = ProfileNavAction.tag
                    val config = SessionConfigProvider.getConfig(SdkConfig.getApplicationId())
                    // The timeout is in seconds and defaults to 60 when the config or its value is
                    // missing. For example, lastTime 10000 and time 75000 give a 65000 ms gap,
                    // which is above 60000, so the old session is logged as ended and a new one
                    // begins.
                    if (elapsed > (config?.timeoutSeconds ?: 60) * 1000) {
                        // The end is logged before the session is replaced, so the log reports the
                        // old session object.
                        SessionReporter.logSessionEnd(
                            name,
                            ProfileNavAction.session,
                            ProfileNavAction.appId
                        )

                        val appId = ProfileNavAction.appId

                        SessionReporter.logSessionStart(context, name, appId)
                        ProfileNavAction.session = SessionState(time, null)
                    } else if (elapsed > 1000L) {
                        val session = ProfileNavAction.session
                        if (session != null) {
                            session.count++
                        }
                    }
                }
                // Every path that leaves a session stamps lastTime with this event's time and then
                // flushes, so the next gap is measured from here.
                val session = ProfileNavAction.session
                if (session != null) {
                    session.lastTime = time
                }

                val updated = ProfileNavAction.session
                if (updated != null) {
                    updated.flush()
                }
            }

            1 -> {
                val listener = this.target as PlayerListener
                val apiLevel = Platform.apiLevel
                val player = listener.owner.player

                val analytics = player.analyticsCollector

                // The one event time is used both as sendEvent's first argument and inside the
                // RenderedFrameEvent.
                val eventTime = analytics.createEventTime()
                val time = this.timestamp
                val output = this.argument

                analytics.sendEvent(eventTime, 26, RenderedFrameEvent(eventTime, output, time))
                // This is an identity comparison, so the listener call is sent only when the
                // reported output is still the player's current video output.
                if (player.videoOutput === output) {
                    val event = ListenerCall(25)
                    player.listeners.sendEvent(26, event)
                }
            }
            // Types 2 to 4 pass the stored fields straight to static helpers, in the order each
            // helper takes them.
            2 -> {
                VideoRendererEventListener.EventDispatcher.d(
                    this.target as VideoRendererEventListener.EventDispatcher,
                    this.argument,
                    this.timestamp
                )
            }

            3 -> {
                AppComponentsBreadcrumbsIntegration.a(
                    this.target as AppComponentsBreadcrumbsIntegration,
                    this.timestamp,
                    this.argument as Configuration
                )
            }

            4 -> {
                val callback = this.argument as Function2<*, *, *>
                BufferCaptureStrategy.a(this.target as BufferCaptureStrategy, callback, this.timestamp)
            }

            else -> {
                // Any task type not matched above, including negatives, ends up here and treats
                // target as the cast controller.
                val controller = this.target as SpecialPagesNavAction
                val currentCastSession = controller.castContext.sessionManager.currentCastSession
                // Without a connected cast session and a remote media client, the task does
                // nothing.
                if (currentCastSession != null) {
                    val session = if (currentCastSession.isConnected) currentCastSession else null
                    val remoteMediaClient = session?.remoteMediaClient
                    if (remoteMediaClient != null) {
                        val activeSource = controller.playlist.getActiveSource()
                        val source = this.argument as SourceItem
                        val position = this.timestamp

                        // If the same source object is already active, only the position changes,
                        // in milliseconds as the Cast seek options take it.
                        if (activeSource === source) {
                            remoteMediaClient.seek(
                                MediaSeekOptions.Builder().setPosition(position).build()
                            )
                            return
                        }

                        val queueMapper = controller.queue as CastQueueMapper
                        val indices = queueMapper.getItemIndices()
                        // A source missing from the cast queue's index map yields null and falls
                        // through to the warning.
                        val index = indices[source] as Int?
                        if (index != null) {
                            val autoplay = controller.configuration.playback.autoplay
                            // Jumps the receiver queue to the source's item at the requested
                            // position, and the callback gets the client and the autoplay setting.
                            remoteMediaClient.queueJumpToItem(
                                index,
                                position,
                                JSONObject()
                            ).setResultCallback(QueueJumpCallback(
                                remoteMediaClient,
                                autoplay
                            ))
                            return
                        }

                        // Reached only when the source is neither active nor in the queue mapping,
                        // so a warning is emitted instead of a seek.
                        val code = C7.l.CastSourceMappingFailed
                        val warning = t0_2(
                            code,
                            "Seeking on the remote player is not possible, as the playlist state is inconsistent"
                        )
                        val emitter = controller.eventEmitter
                        emitter.emit(warning)
                    }
                }
            }
        }
    }
}
