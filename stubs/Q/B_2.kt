@file:OptIn(ExperimentalFoundationApi::class)

package Q

import androidx.compose.animation.core.animate
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import kotlin.coroutines.Continuation

/**
 * Minified anchored-draggable state of material (its copy is internal to material; foundation's
 * public one does the same).
 */
typealias B_2 = AnchoredDraggableState<Any?>

/** `anchoredDrag(targetValue, dragPriority, block)` */
suspend fun AnchoredDraggableState<Any?>.a(
    targetValue: Any?,
    dragPriority: MutatePriority,
    block: suspend AnchoredDragScope.(DraggableAnchors<Any?>, Any?) -> Unit,
) = anchoredDrag(targetValue, dragPriority, block)

/**
 * Minified drag block of `animateTo(target, velocity)`: animates from the current offset to the
 * target's anchor with the state's snap animation, starting at [velocity]; a target without an
 * anchor leaves the offset as it is.
 */
@Suppress("UNUSED_PARAMETER")
fun l(
    state: AnchoredDraggableState<Any?>,
    velocity: Float,
    continuation: Continuation<*>?,
    kind: Int,
): suspend AnchoredDragScope.(DraggableAnchors<Any?>, Any?) -> Unit = { anchors, latestTarget ->
    val targetOffset = anchors.positionOf(latestTarget)
    if (!targetOffset.isNaN()) {
        val start = if (state.offset.isNaN()) 0f else state.offset
        animate(start, targetOffset, velocity, state.snapAnimationSpec) { value, currentVelocity ->
            dragTo(value, currentVelocity)
        }
    }
}
