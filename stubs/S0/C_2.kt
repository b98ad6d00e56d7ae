package S0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** Minified `androidx.compose.ui.text.SpanStyle`. */
typealias C_2 = SpanStyle

/**
 * `SpanStyle(color, fontSize, fontWeight, ...)` with the default mask: the other arguments are
 * the defaults the compiled call passes.
 */
@Suppress("UNUSED_PARAMETER")
fun C_2(
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    fontStyle: Any?,
    fontSynthesis: Any?,
    fontFamily: Any?,
    fontFeatureSettings: String?,
    letterSpacing: Long,
    baselineShift: Any?,
    textGeometricTransform: Any?,
    localeList: Any?,
    background: Long,
    textDecoration: Any?,
    shadow: Any?,
    defaults: Int,
): SpanStyle = SpanStyle(color = color, fontSize = fontSize, fontWeight = fontWeight)
