package j1

import androidx.compose.ui.unit.IntSize

/** Compose UI popup's `onSizeChanged` block: records the content size, then re-places the popup. */
class g_2(private val layout: q_2, private val kind: Int) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        layout.setPopupContentSize(size)
        layout.updatePosition()
    }
}
