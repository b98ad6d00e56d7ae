package n0

/** Compose UI's `FocusTargetNode` (internal to Compose UI), through its public interface. */
typealias t_2 = androidx.compose.ui.focus.FocusTargetModifierNode
