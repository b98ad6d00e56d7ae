package Yg

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireLayoutCoordinates

/** Minified static facade merged by R8. */
object a_2 {
    /** `CollectionsKt.listOf(element)` */
    fun <T> b0(element: T): List<T> = listOf(element)

    /** Whether drop [target] lies under [positionInRoot] (the drag-and-drop node's contains check). */
    fun s(target: DelegatableNode, positionInRoot: Offset): Boolean {
        if (!target.node.isAttached) return false
        val coordinates = target.requireLayoutCoordinates()
        return coordinates.isAttached &&
            coordinates.boundsInRoot().contains(positionInRoot)
    }
}
