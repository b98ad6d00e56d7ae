package Kg

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** R8-merged app UI facade. */
object n_2 {
    /** Vertical gap of [size] dp (8 dp when bit 0 of [defaults] is set) between two blocks of a column. */
    @Suppress("UNCHECKED_CAST")
    fun b(size: Int, defaults: Int, composer: Composer, modifier: Modifier?) {
        val height = if (defaults and 1 != 0) 8 else size
        val body: @Composable () -> Unit = { Spacer((modifier ?: Modifier).height(height.dp)) }
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
