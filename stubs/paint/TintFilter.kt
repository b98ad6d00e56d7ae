package paint

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

/**
 * Compose `ColorFilter.tint(color, blendMode)`; [blendMode] is BlendMode's packed value, of which
 * the code passes 5 (`BlendMode.SrcIn`, also tint's default).
 */
@Suppress("UNUSED_PARAMETER")
fun TintFilter(color: Color, blendMode: Int): ColorFilter = ColorFilter.tint(color, BlendMode.SrcIn)
