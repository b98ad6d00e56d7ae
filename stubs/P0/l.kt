package P0

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

/** Minified `androidx.compose.ui.semantics.SemanticsModifierKt`. */
object l {
    /** `semantics(mergeDescendants, properties)` */
    fun a(modifier: Modifier, mergeDescendants: Boolean, properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
        modifier.semantics(mergeDescendants, properties)
}
