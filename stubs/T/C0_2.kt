package T

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** Minified material3 `androidx.compose.material3.SliderDefaults`. */
object C0_2 {
    /** `SliderDefaults` (the INSTANCE) */
    val a: SliderDefaults = SliderDefaults
}

/**
 * `SliderDefaults.Track(sliderState, modifier, enabled, colors, drawStopIndicator, drawTick,
 * thumbTrackGapSize, trackInsideCornerSize)` in its compiled form; sizes in dp. Bit 32 of
 * [defaults] takes drawTick's default; drawStopIndicator is always passed (null draws none).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
fun SliderDefaults.b(
    sliderState: SliderState,
    modifier: Modifier,
    enabled: Boolean,
    colors: SliderColors,
    drawStopIndicator: ((DrawScope, Offset) -> Unit)?,
    drawTick: ((DrawScope, Offset, androidx.compose.ui.graphics.Color) -> Unit)?,
    thumbTrackGapSize: Float,
    trackInsideCornerSize: Float,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // Only bit 32, drawTick's, is read. A set bit for any other parameter still passes the given
    // value, where material3 would take that parameter's default. A null drawTick falls back to
    // material3's own tick drawing.
    val track: @Composable () -> Unit = {
        if (defaults and 32 != 0 || drawTick == null) {
            Track(
                sliderState = sliderState,
                modifier = modifier,
                enabled = enabled,
                colors = colors,
                drawStopIndicator = drawStopIndicator,
                thumbTrackGapSize = thumbTrackGapSize.dp,
                trackInsideCornerSize = trackInsideCornerSize.dp,
            )
        } else {
            Track(
                sliderState = sliderState,
                modifier = modifier,
                enabled = enabled,
                colors = colors,
                drawStopIndicator = drawStopIndicator,
                drawTick = drawTick,
                thumbTrackGapSize = thumbTrackGapSize.dp,
                trackInsideCornerSize = trackInsideCornerSize.dp,
            )
        }
    }
    (track as (Composer, Int) -> Unit).invoke(composer, changed)
}
