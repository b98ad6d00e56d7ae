package f1

/** Minified `androidx.compose.ui.unit.Density`. */
typealias c_2 = androidx.compose.ui.unit.Density

/** `Dp.toPx()` in this density. */
fun androidx.compose.ui.unit.Density.d0(dp: androidx.compose.ui.unit.Dp): Float = dp.toPx()
