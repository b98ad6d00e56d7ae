package I0

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** Minified `CompositionLocalsKt` (the composition locals of Compose UI). */
object y0_2 {
    /** `LocalLayoutDirection` */
    val n: ProvidableCompositionLocal<LayoutDirection> get() = LocalLayoutDirection

    /** `LocalDensity`, a field as Java callers read it. */
    @JvmField
    val h: ProvidableCompositionLocal<Density> = LocalDensity
}
