@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package P

import androidx.compose.foundation.text.selection.TextFieldSelectionManager

/** Minified Compose `TextFieldSelectionManager`. */
typealias U_2 = TextFieldSelectionManager
