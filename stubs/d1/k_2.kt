package d1

import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign

/** Minified `androidx.compose.ui.text.style.TextAlign` boxed from its value (Left 1 ... End 6). */
fun k_2(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}

/** Minified `LineHeightStyle(alignment, trim)`, trim by its value (1 FirstLineTop, 16 LastLineBottom, 17 Both, 0 None). */
fun i_2(alignment: LineHeightStyle.Alignment, trim: Int): LineHeightStyle = LineHeightStyle(
    alignment,
    when (trim) {
        1 -> LineHeightStyle.Trim.FirstLineTop
        16 -> LineHeightStyle.Trim.LastLineBottom
        17 -> LineHeightStyle.Trim.Both
        else -> LineHeightStyle.Trim.None
    },
)

/** Minified `LineHeightStyle.Alignment` companion. */
object f_2 {
    /** `LineHeightStyle.Alignment.Center` */
    val b: LineHeightStyle.Alignment = LineHeightStyle.Alignment.Center
}
