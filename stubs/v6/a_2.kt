package v6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged static facade. */
object a_2 {
    /** The material "clear" icon (`Icons.Filled.Clear`). */
    fun A(): ImageVector = Icons.Filled.Clear
}
