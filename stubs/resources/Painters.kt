package resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** Compose `painterResource` as the compiled code calls it. */
object Painters {
    /** `painterResource(id)` */
    @Suppress("UNCHECKED_CAST")
    fun painterFor(id: Int, changed: Int, composer: Composer): Painter {
        val read: @Composable () -> Painter = { painterResource(id) }
        return (read as (Composer, Int) -> Painter).invoke(composer, changed)
    }
}
