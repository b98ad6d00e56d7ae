package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/** accompanist's colour transform for light content on a light bar. */
object ColorTransforms {
    /** Darkens a colour with accompanist's black scrim (30% black), as its default transform does. */
    val defaultTransform: (Color) -> Color = { original -> Color(0f, 0f, 0f, 0.3f).compositeOver(original) }
}
