package T

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Minified material3 `androidx.compose.material3.ButtonDefaults`. */
object g_2 {
    /** `TextButtonContentPadding` */
    val a: PaddingValues = ButtonDefaults.TextButtonContentPadding

    /** `textButtonColors(contentColor = contentColor)` */
    @Suppress("UNCHECKED_CAST")
    fun e(contentColor: androidx.compose.ui.graphics.Color, composer: Composer): ButtonColors {
        val body: @Composable () -> ButtonColors = { ButtonDefaults.textButtonColors(contentColor = contentColor) }
        // Changed flags are always 0 here; the compiled material3 function takes the caller's.
        return (body as (Composer, Int) -> ButtonColors).invoke(composer, 0)
    }
}
