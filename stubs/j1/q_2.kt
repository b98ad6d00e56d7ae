package j1

import androidx.compose.ui.unit.IntSize

/**
 * Stand-in for Compose UI's `PopupLayout` (internal to Compose UI; only use: SubscriptionLambda
 * kind 7, a copy of Compose's popup content that no app code builds): the members that content
 * reads.
 */
interface q_2 {
    /** True once the popup's parent bounds and content size are known. */
    fun getCanCalculatePosition(): Boolean

    /** Records the measured content size. */
    fun setPopupContentSize(size: IntSize)

    /** Moves the popup window to its computed position. */
    fun updatePosition()
}
