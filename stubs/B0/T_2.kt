package B0

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ViewConfiguration

/** Minified `androidx.compose.ui.input.pointer.PointerInputScope`. */
typealias T_2 = PointerInputScope

/** `viewConfiguration` */
fun PointerInputScope.B(): ViewConfiguration = viewConfiguration

/** `ViewConfiguration.maximumFlingVelocity` */
fun ViewConfiguration.e(): Float = maximumFlingVelocity
