@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package H0

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TreeSet

/** Minified Compose `TreeSet` of layout nodes. */
typealias G0_2 = TreeSet<LayoutNode>

/** R8-merged `androidx.compose.ui.node` statics. */
object e_2 {
    /** The depth order of `DepthSortedSet`: by depth, then by identity hash. */
    val b: Comparator<LayoutNode> = Comparator { l1, l2 ->
        val depthDiff = l1.depth.compareTo(l2.depth)
        if (depthDiff != 0) depthDiff else l1.hashCode().compareTo(l2.hashCode())
    }
}
