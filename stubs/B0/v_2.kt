package B0

/** Minified `androidx.compose.ui.input.pointer.PointerInputChange`. */
typealias v_2 = androidx.compose.ui.input.pointer.PointerInputChange
