package display

import android.view.Window
import androidx.core.view.WindowCompat

object WindowHelper {
    /** With [edgeToEdge] the content draws behind the status and navigation bars. */
    fun configure(window: Window, edgeToEdge: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdge)
    }
}
