package n0

/**
 * Compose UI's `FocusOwnerImpl` (internal to Compose UI). Its only use here is its root focus
 * target, so the name stands for that root target.
 */
typealias j_2 = androidx.compose.ui.focus.FocusTargetModifierNode
