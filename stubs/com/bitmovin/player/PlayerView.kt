// Stand-in for the Bitmovin Player SDK (not served here): the view that shows a player. The
// stand-in decodes no video, so it shows a plain black surface sized by its layout; it keeps the
// members the app's files reach into (poster loader, ad view group, web UI controller, scope).
package com.bitmovin.player

import android.content.Context
import android.graphics.Color
import android.view.SurfaceView
import android.widget.FrameLayout
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.ui.PlayerViewConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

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
        setBackgroundColor(Color.BLACK)
        addView(SurfaceView(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(adViewGroup, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Attaches [player] to this view. */
    fun bind(player: Player?) {
        this.player = player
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

    /** Lifecycle of the web UI; [state] is the last call it got. */
    class WebUiController {
        var state: String = "created"
            private set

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
