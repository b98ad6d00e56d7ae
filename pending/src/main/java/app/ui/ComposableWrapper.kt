package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ads.bridge.PlayerScreen

class ComposableWrapper(
    val duration: Float,
    val progress: Float, val onProgress: (Any?) -> Unit,
    val modifier: Modifier, val progressColor: A.l, val backgroundColor: Int, val type: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // type 0 draws LiveSeekBar and any other type draws SeekBar, both with the same arguments.
        if (type == 0) {
            // backgroundColor is used only to build the flags (bit 0 set), never as a colour.
            val flags = W.b_2.t(backgroundColor or 1)
            PlayerScreen.LiveSeekBar(duration, progress, onProgress, modifier, progressColor, composer, flags)
        } else {
            val flags = W.b_2.t(backgroundColor or 1)
            PlayerScreen.SeekBar(duration, progress, onProgress, modifier, progressColor, composer, flags)
        }
    }
}
