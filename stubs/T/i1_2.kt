package T

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/** Minified material3 `androidx.compose.material3.Typography`. */
typealias i1_2 = Typography

/** `headlineMedium` (fifth style of Typography) */
val Typography.e: TextStyle
    get() = headlineMedium

/** `bodyMedium` (eleventh style of Typography) */
val Typography.k: TextStyle
    get() = bodyMedium
