// Compose foundation Scrollable internals (ActionLambda kinds 23-26): the scroll axis and
// direction, the scroll vector, the nested-scroll dispatch and the delta still pending.
package scroll

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/** The axis a scrollable scrolls along. */
class AxisHolder(val orientation: Orientation)

/** A scrollable's axis and whether it scrolls reversed. */
class ScrollConfig(val reversed: Boolean, val orientation: Orientation)

/** Scrollable defaults. */
object ScrollDefaults {
    /** Scrolling starts from the default settings: vertical, not reversed. */
    val settings: ScrollConfig = ScrollConfig(false, Orientation.Vertical)
}

/** The entries held while a scroll runs; each is released when its scroll ends. */
class ScrollRegistry {
    private val held = mutableSetOf<Any?>()

    fun hold(entry: Any?) {
        held.add(entry)
    }

    fun release(entry: Any?) {
        held.remove(entry)
    }
}

/**
 * Dispatches a scroll delta to the nested-scroll parents before it is consumed; [source] 1 is a
 * user's drag, anything else a side effect (fling). Returns what the parents consumed, packed.
 */
class ScrollDispatcher(private val dispatcher: NestedScrollDispatcher) {
    fun dispatch(source: Int, packed: Long): Long {
        val delta = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xFFFFFFFFL).toInt()))
        val consumed = dispatcher.dispatchPreScroll(
            delta,
            if (source == 1) NestedScrollSource.UserInput else NestedScrollSource.SideEffect,
        )
        return (consumed.x.toRawBits().toLong() shl 32) or (consumed.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}

/** The delta a scrollable has still to hand on. */
class PendingScroll(var pendingDelta: Float = 0f)
