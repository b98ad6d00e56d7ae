package K

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Minified `androidx.compose.foundation.shape.RoundedCornerShapeKt`. */
object g_2 {
    /** `CircleShape` */
    val a: Shape = CircleShape

    /** `RoundedCornerShape(size.dp)` */
    fun a(size: Float): Shape = RoundedCornerShape(size.dp)
}
