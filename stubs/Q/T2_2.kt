package Q

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

/** Minified material `androidx.compose.material.Typography`. */
typealias T2_2 = Typography

/** `body1` (fields lettered in declaration order: h1..h6, subtitle1, subtitle2, body1, ...). */
val Typography.i: TextStyle
    get() = body1

/** `subtitle2` */
val Typography.h: TextStyle
    get() = subtitle2
