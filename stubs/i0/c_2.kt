package i0

import androidx.compose.ui.Alignment

/** Minified `androidx.compose.ui.Alignment.Companion`. */
object c_2 {
    /** `Alignment.TopStart` */
    val a: Alignment = Alignment.TopStart

    /** `Alignment.CenterStart` */
    val d: Alignment = Alignment.CenterStart

    /** `Alignment.Center` */
    val e: Alignment = Alignment.Center

    /** `Alignment.CenterEnd` */
    val f: Alignment = Alignment.CenterEnd

    /** `Alignment.CenterVertically` */
    val k: Alignment.Vertical = Alignment.CenterVertically

    /** `Alignment.Start` */
    val m: Alignment.Horizontal = Alignment.Start

    /** `Alignment.Top` */
    val j: Alignment.Vertical = Alignment.Top

    /** `Alignment.CenterHorizontally` */
    val n: Alignment.Horizontal = Alignment.CenterHorizontally
}
