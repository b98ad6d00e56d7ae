package l0

/** Compose UI's `DragAndDropNode` (internal to Compose UI), through its public interface. */
typealias e_2 = androidx.compose.ui.draganddrop.DragAndDropModifierNode
