package layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.requireLayoutCoordinates

/** The layout owner of a node, as the node's transform callbacks reach it. */
object NodeOwners {
    fun ownerOf(node: Modifier.Node): NodeTransforms = NodeTransforms

    object NodeTransforms {
        /** Turns [values] (a 4x4 matrix in the node's space) into one in screen space, in place. */
        fun applyTransform(node: Modifier.Node, values: FloatArray) {
            node.requireLayoutCoordinates().transformToScreen(androidx.compose.ui.graphics.Matrix(values))
        }
    }
}
