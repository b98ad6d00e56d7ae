package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** `BoxScope.align(alignment)` on [modifier], as the compiled code calls it on the scope. */
fun BoxScope.a(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }
