package f1

import androidx.compose.ui.unit.Constraints

/**
 * Minified `androidx.compose.ui.unit.Constraints`. The compiled code handles it as its packed
 * value; the packing is internal to Compose, so the boxed constraints stand for that value here.
 */
typealias a_2 = Constraints

/** The packed value (the constraints themselves, see [a_2]). */
val Constraints.a: Constraints
    get() = this

/** Boxes a packed value. */
fun a_2(value: Constraints): Constraints = value

/** `getMaxWidth-impl(value)` */
fun Constraints.Companion.h(value: Constraints): Int = value.maxWidth

/**
 * `copy-Zbe2FdA$default(value, minWidth, maxWidth, minHeight, maxHeight, mask)`: a set bit of
 * [defaults] (1 minWidth, 2 maxWidth, 4 minHeight, 8 maxHeight) keeps that bound of [value].
 */
fun Constraints.Companion.a(
    value: Constraints,
    minWidth: Int,
    maxWidth: Int,
    minHeight: Int,
    maxHeight: Int,
    defaults: Int,
): Constraints = value.copy(
    minWidth = if (defaults and 1 != 0) value.minWidth else minWidth,
    maxWidth = if (defaults and 2 != 0) value.maxWidth else maxWidth,
    minHeight = if (defaults and 4 != 0) value.minHeight else minHeight,
    maxHeight = if (defaults and 8 != 0) value.maxHeight else maxHeight,
)
