package C

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Minified `androidx.compose.foundation.layout.Arrangement`. */
object k_2 {
    /** `Arrangement.Start` */
    val a: Arrangement.Horizontal = Arrangement.Start

    /** `Arrangement.SpaceBetween` */
    val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    /** `Arrangement.spacedBy(space.dp)` */
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
