package Kf

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The design system's spacing. */
object F_2 {
    /** Horizontal padding of a screen's content. */
    val a: Dp = 16.dp
}
