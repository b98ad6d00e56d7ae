package H0

/** Minified `TraversableNode.Companion.TraverseDescendantsAction`. */
typealias E0_2 = androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
