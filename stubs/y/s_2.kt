package y

/** Stand-in for Compose foundation's internal `DragEvent.DragDelta`: the drag moved by [delta] (a packed Offset). */
class s_2(val delta: Long)
