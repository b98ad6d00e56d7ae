package text

/** Compose foundation `Handle` (internal enum). */
object HandleKind {
    val Cursor: Any get() = selection.SelectionHandles.cursorHandle()
}
