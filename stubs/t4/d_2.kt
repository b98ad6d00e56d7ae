package t4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/** Minified `androidx.compose.ui.res.StringResources_androidKt`. */
object d_2 {
    /** `stringResource(id)` */
    @Suppress("UNCHECKED_CAST")
    fun d(id: Int, changed: Int, composer: Composer): String {
        val read: @Composable () -> String = { stringResource(id) }
        return (read as (Composer, Int) -> String).invoke(composer, changed)
    }
}
