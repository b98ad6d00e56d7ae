package Qg

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The design system's dimensions. */
object d_2 {
    /** Height of a button. */
    val a: Dp = 48.dp

    /** Smallest width of a button. */
    val b: Dp = 64.dp

    /** Size of a round play button. */
    val c: Dp = 56.dp
}
