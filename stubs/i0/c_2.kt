package i0

import androidx.compose.ui.Alignment

/** Minified `androidx.compose.ui.Alignment.Companion`. */
object c_2 {
    /** `Alignment.TopStart` */
    val a: Alignment = Alignment.TopStart

    /** `Alignment.CenterVertically` */
    val k: Alignment.Vertical = Alignment.CenterVertically

    /** `Alignment.Start` */
    val m: Alignment.Horizontal = Alignment.Start
}
