@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Q

import androidx.compose.material.TabPosition
import androidx.compose.ui.unit.Dp

/** Minified material `TabPosition(left, width)` (the constructor, which is internal to material). */
fun p2_2(left: Dp, width: Dp): TabPosition = TabPosition(left, width)
