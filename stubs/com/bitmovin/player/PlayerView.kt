// Stand-in for the Bitmovin Player SDK (not served here): the view that shows a player. The
// stand-in decodes no video, so it shows a plain black surface sized by its layout; it keeps the
// members the app's files reach into (poster loader, ad view group, web UI controller, scope).
// Its web UI controller gets the player's set-up and events as JSON (WebUiMessages).
package com.bitmovin.player

import android.content.Context
import android.graphics.Color
import android.view.SurfaceView
import android.widget.FrameLayout
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.ui.PlayerViewConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber

class PlayerView(
    context: Context,
    player: Player?,
    val config: PlayerViewConfig = PlayerViewConfig(),
) : FrameLayout(context) {

    /** The player whose video this view would show; null detaches it. */
    var player: Player? = player

    /** Loads the source's poster image; the stand-in has none to show. */
    var posterImageLoader: PosterImageLoader? = PosterImageLoader()

    /** Hosts the views an ad SDK would add while an ad plays. */
    val adViewGroup: FrameLayout = FrameLayout(context)

    val posterImageController = PosterImageController()

    /** The SDK's web UI; the stand-in draws none, but keeps its lifecycle. */
    var webController: WebUiController? = WebUiController()

    /** Work tied to the view, cancelled when the view is torn down. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        player?.let { webController?.attach(it) }
        setBackgroundColor(Color.BLACK)
        addView(SurfaceView(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(adViewGroup, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Attaches [player] to this view. */
    fun bind(player: Player?) {
        this.player = player
        player?.let { webController?.attach(it) }
    }

    class PosterImageLoader {
        var isReleased = false
            private set

        fun release() {
            isReleased = true
        }
    }

    class PosterImageController {
        var isDisposed = false
            private set

        fun dispose() {
            isDisposed = true
        }
    }

    /**
     * The web UI: [state] is the last lifecycle call it got, [messages] the JSON messages it was
     * sent, oldest first: the player's set-up once, then each player and source event.
     */
    class WebUiController {
        var state: String = "created"
            private set

        val messages: MutableList<String> = mutableListOf()

        private val attached = mutableSetOf<Player>()

        fun attach(player: Player) {
            if (!attached.add(player)) return
            messages += WebUiMessages.setup(player.config)
            player.on(Event::class) { event ->
                try {
                    WebUiMessages.encode(event)?.let { messages += it }
                } catch (e: RuntimeException) {
                    Timber.w(e, "Web UI message of %s not written", event::class.simpleName)
                }
            }
        }

        fun onStart() {
            state = "started"
        }

        fun onResume() {
            state = "resumed"
        }

        fun onPause() {
            state = "paused"
        }

        fun onStop() {
            state = "stopped"
        }

        fun onDestroy() {
            state = "destroyed"
        }
    }
}
