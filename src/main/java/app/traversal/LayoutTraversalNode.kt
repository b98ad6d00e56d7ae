package app.traversal

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

/**
 * A drag-and-drop modifier node (its `node` is itself): while a drag moves over it, [childNode]
 * is the child node under the pointer and [target] the drop target that takes it. Both are
 * cleared when the drag ends.
 */
class LayoutTraversalNode : Modifier.Node(), TraversableNode {
    override val traverseKey: Any = TraverseKey

    var childNode: LayoutTraversalNode? = null

    var target: Any? = null

    /** All drag-and-drop nodes share one key, so a traversal visits only them. */
    companion object TraverseKey
}
