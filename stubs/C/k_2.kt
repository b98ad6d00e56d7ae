package C

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Minified `androidx.compose.foundation.layout.Arrangement`. */
object k_2 {
    /** `Arrangement.Start` */
    val a: Arrangement.Horizontal = Arrangement.Start

    /** `Arrangement.End` */
    val b: Arrangement.Horizontal = Arrangement.End

    /** `Arrangement.Top` */
    val c: Arrangement.Vertical = Arrangement.Top

    /** `Arrangement.Center` */
    val e: Arrangement.HorizontalOrVertical = Arrangement.Center

    /** `Arrangement.spacedBy(space.dp)`, the space given as a whole number of dp. */
    fun g(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    /** `Arrangement.SpaceBetween` */
    val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    /** `Arrangement.spacedBy(space.dp)` */
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
