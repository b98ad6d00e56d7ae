/*
 * Calls AndroidView; unlike AndroidView's typed factory, a factory result that is not a View
 * throws ClassCastException here.
 */
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Minified `AndroidView_androidKt`. */
object a_2 {
    /** `AndroidView(factory, modifier, update)` */
    @Suppress("UNCHECKED_CAST")
    fun a(factory: (Any?) -> Any?, modifier: Modifier, update: (Any?) -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            AndroidView(factory = { context: Context -> factory(context) as View }, modifier = modifier, update = { view: View -> update(view) })
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
