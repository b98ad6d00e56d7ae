package o2

import androidx.compose.ui.unit.Velocity
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** R8-merged static facade (ui.unit and friends). */
object c_2 {
    /** `TextRange(start, end)`, packed: start in the high 32 bits, end in the low 32 bits. */
    fun n(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)

    /** `VelocityKt.Velocity(x, y)` */
    fun o(x: Float, y: Float): Velocity = Velocity(x, y)

    /** material3 `Surface(modifier, shape, color, border, shadowElevation, content)` */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun d(
        modifier: Modifier,
        shape: Shape,
        color: Color,
        border: BorderStroke?,
        shadowElevation: Float,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            Surface(
                modifier = modifier,
                shape = shape,
                color = color,
                border = border,
                shadowElevation = shadowElevation.dp,
                content = content as @Composable () -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
