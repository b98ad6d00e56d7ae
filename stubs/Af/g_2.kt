package Af

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * R8-merged lambda class; kind 2 is a `drawBehind` block that runs each draw operation of
 * [first] (a list of `DrawScope` blocks) in order.
 */
class g_2(private val first: Any?, private val kind: Int) : (DrawScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: DrawScope) {
        when (kind) {
            2 -> (first as List<*>?)?.forEach { (it as? (DrawScope) -> Unit)?.invoke(scope) }
            else -> throw IllegalArgumentException("Af.g_2 has no kind $kind")
        }
    }
}
