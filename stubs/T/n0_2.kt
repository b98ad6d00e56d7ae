package T

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** R8-merged material3 facade (`DividerKt`, ...). */
object n0_2 {
    /** `HorizontalDivider(modifier, thickness, color)`; bits 1 and 2 of [defaults] take the defaults. */
    @Suppress("UNCHECKED_CAST")
    fun c(modifier: Modifier, thickness: Float, color: Color, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            HorizontalDivider(
                modifier = modifier,
                thickness = if (defaults and 2 != 0) DividerDefaults.Thickness else thickness.dp,
                color = if (defaults and 4 != 0) DividerDefaults.color else color,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
