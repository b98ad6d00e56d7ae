package a

import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.geometry.Offset

/** Minified Compose UI statics. */
object a_2 {
    /** `DragAndDropEvent.positionInRoot`: where the drag is, in root coordinates. */
    fun t(event: DragAndDropEvent): Offset = event.toAndroidDragEvent().let { Offset(it.x, it.y) }
}
