/*
 * Renders one of two imported seek bars from fixed constructor values: type 0 selects LiveSeekBar
 * and any other type selects SeekBar. Both receive duration, progress, onProgress, modifier and
 * progressColor unchanged.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ads.bridge.LiveSeekBar
import app.ads.bridge.SeekBar

class ComposableWrapper(
    val duration: Float,
    val progress: Float, val onProgress: (Any?) -> Unit,
    val modifier: Modifier, val progressColor: A.l, val backgroundColor: Int, val type: Int
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if (type == 0) {
            // The int handed to W.b_2.t is backgroundColor with its lowest bit forced on, e.g. 6
            // becomes 7 and 7 stays 7; the else branch derives it the same way.
            val flags = W.b_2.t(backgroundColor or 1)
            val bar: @Composable () -> Unit = { LiveSeekBar(duration, progress, onProgress, modifier, progressColor) }
            (bar as Function2<Composer, Int, Unit>).invoke(composer, flags)
        } else {
            val flags = W.b_2.t(backgroundColor or 1)
            val bar: @Composable () -> Unit = { SeekBar(duration, progress, onProgress, modifier, progressColor) }
            (bar as Function2<Composer, Int, Unit>).invoke(composer, flags)
        }
    }
}
