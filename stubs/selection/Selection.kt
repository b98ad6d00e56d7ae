package selection

/** Compose foundation's selection-handle semantics key (`SelectionHandleInfoKey`). */
object SelectionSemantics {
    val handleKey: androidx.compose.ui.semantics.SemanticsPropertyKey<Any?> get() = SelectionHandles.infoKey()
}

/** Compose foundation `SelectionHandleAnchor`. */
object HandleAnchor {
    val Middle: Any get() = SelectionHandles.middleAnchor()
}

/** Compose foundation `SelectionHandleInfo(handle, position (packed Offset), anchor, visible)`. */
fun HandleInfo(handle: Any, position: Long, anchor: Any, visible: Boolean): Any =
    SelectionHandles.info(handle, position, anchor, visible)

/** A text field's cursor handle: where it sits, as a packed Offset in the field. */
fun interface HandleOwner {
    fun handlePosition(): Long
}
