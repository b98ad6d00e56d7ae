package Yg

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireLayoutCoordinates
import kotlinx.coroutines.launch

/** Minified static facade merged by R8. */
object a_2 {
    /** `CollectionsKt.listOf(element)` */
    @JvmStatic
    fun <T> b0(element: T): List<T> = listOf(element)

    /** Whether drop [target] lies under [positionInRoot] (the drag-and-drop node's contains check). */
    fun s(target: DelegatableNode, positionInRoot: Offset): Boolean {
        if (!target.node.isAttached) return false
        val coordinates = target.requireLayoutCoordinates()
        return coordinates.isAttached &&
            coordinates.boundsInRoot().contains(positionInRoot)
    }

    /** A click handler that runs [action] in [scope] (so it runs after the click's frame). */
    @JvmStatic
    fun O(scope: kotlinx.coroutines.CoroutineScope, action: () -> Unit): () -> Unit =
        { scope.launch { action() } }

    /** Amplitude `createDirectory(file)`: makes the folder (and its parents) unless it exists. */
    fun I(file: java.io.File) {
        if (!file.exists() && !file.mkdirs() && !file.isDirectory) {
            throw java.io.IOException("Could not create directory at " + file.absolutePath)
        }
    }
}
