package S5

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImagePainter

/** Minified Coil `coil.target.Target`. */
typealias a_2 = coil.target.Target

/** The painter of [drawable] (`toPainter`, private in Coil; reached through Coil's own accessor). */
fun AsyncImagePainter.a(drawable: Drawable): Painter = ImagePainters.toPainter(this, drawable)

/** `updateState(state)` (private in Coil; reached through Coil's own accessor). */
fun AsyncImagePainter.b(state: AsyncImagePainter.State) = ImagePainters.updateState(this, state)
