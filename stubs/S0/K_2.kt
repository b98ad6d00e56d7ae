package S0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** Minified `androidx.compose.ui.text.TextStyle`. */
typealias K_2 = TextStyle

/**
 * The shrunk `TextStyle(color, fontSize, fontWeight, letterSpacing, ..., lineHeight, ...)`
 * constructor; the unnamed arguments are the defaults R8 kept in place.
 */
@Suppress("UNUSED_PARAMETER")
fun K_2(
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    letterSpacing: TextUnit,
    unused4: Any?,
    unused5: Int,
    unused6: Int,
    lineHeight: TextUnit,
    unused8: Any?,
    defaults: Int,
): TextStyle = TextStyle(
    color = color,
    fontSize = fontSize,
    fontWeight = fontWeight,
    letterSpacing = letterSpacing,
    lineHeight = lineHeight,
)

/** `TextStyle.copy(color, fontSize, fontWeight, ..., lineHeight, ...)`; other arguments keep [style]'s values. */
@Suppress("UNUSED_PARAMETER")
fun TextStyle.Companion.a(
    style: TextStyle,
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    unused4: Any?,
    unused5: Long,
    unused6: Any?,
    unused7: Int,
    unused8: Int,
    lineHeight: TextUnit,
    unused10: Any?,
    unused11: Any?,
    defaults: Int,
): TextStyle = style.copy(color = color, fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight)
