package S0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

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

/**
 * `TextStyle.copy$default` with the packed values the compiled code passes (colours and text
 * units as Longs, or already boxed). A clear bit of [defaults] takes the argument, by its place in
 * `copy`: 0 color, 1 fontSize, 2 fontWeight, 5 fontFamily, 7 letterSpacing, 15 textAlign, 16
 * textDirection, 17 lineHeight, 19 platformStyle, 20 lineHeightStyle.
 */
@Suppress("UNUSED_PARAMETER")
fun TextStyle.Companion.a(
    style: TextStyle,
    color: Any?,
    fontSize: Any?,
    fontWeight: FontWeight?,
    fontFamily: Any?,
    letterSpacing: Any?,
    unused6: Any?,
    textAlign: Int,
    textDirection: Int,
    lineHeight: Any?,
    platformStyle: Any?,
    lineHeightStyle: Any?,
    defaults: Int,
): TextStyle {
    fun taken(bit: Int) = defaults and (1 shl bit) == 0
    return style.copy(
        color = if (taken(0)) packedColor(color) else style.color,
        fontSize = if (taken(1)) packedTextUnit(fontSize) else style.fontSize,
        fontWeight = if (taken(2)) fontWeight else style.fontWeight,
        fontFamily = if (taken(5)) fontFamily as FontFamily? else style.fontFamily,
        letterSpacing = if (taken(7)) packedTextUnit(letterSpacing) else style.letterSpacing,
        textAlign = if (taken(15)) d1.k_2(textAlign) else style.textAlign,
        lineHeight = if (taken(17)) packedTextUnit(lineHeight) else style.lineHeight,
        platformStyle = if (taken(19)) platformStyle as PlatformTextStyle? else style.platformStyle,
        lineHeightStyle = if (taken(20)) lineHeightStyle as LineHeightStyle? else style.lineHeightStyle,
    )
}

/** A colour passed boxed or as its packed Long. */
internal fun packedColor(value: Any?): Color = when (value) {
    is Color -> value
    is Long -> Color(value.toULong())
    else -> Color.Unspecified
}

/** A text unit passed boxed or packed (unit type in the high 32 bits: 1 sp, 2 em; the value's float bits low). */
internal fun packedTextUnit(value: Any?): TextUnit = when (value) {
    is TextUnit -> value
    is Long -> {
        val number = Float.fromBits((value and 0xFFFFFFFFL).toInt())
        when (value ushr 32) {
            1L -> number.sp
            2L -> number.em
            else -> TextUnit.Unspecified
        }
    }
    else -> TextUnit.Unspecified
}
