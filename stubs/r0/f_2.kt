package r0

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Minified `androidx.compose.ui.graphics.drawscope.DrawScope`. */
typealias f_2 = DrawScope

/** `DrawScope.drawContext` */
fun DrawScope.e0(): DrawContext = drawContext

/** `DrawContext.canvas` */
fun DrawContext.i(): Canvas = canvas
