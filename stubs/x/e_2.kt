package x

import androidx.compose.runtime.Composer

/** Unidentified list entry (ComposeLambda case 22) that draws itself in compiled form. */
fun interface e_2 {
    fun a(onClick: () -> Unit, padding: androidx.compose.foundation.layout.PaddingValues, composer: Composer, changed: Int)
}
