package P0

import androidx.compose.ui.semantics.SemanticsNode

/** Minified `androidx.compose.ui.semantics.SemanticsNode`. */
typealias n_2 = SemanticsNode

/** `id` */
val SemanticsNode.g: Int
    get() = id
