/*
 * Holds every argument of a `Bars.TitleBar` call and, when invoked with a composer, makes that
 * call again with the stored arguments.
 */
package composables

import androidx.compose.runtime.Composer

class RecomposeWrapperLambda(
    val modifier: i0.p,
    val containerColor: Long,
    val contentColor: Long,
    val leadingSlot: e0.b_2?,
    val label: String?,
    val content: Function2<Any?, Any?, Any?>?,
    val trailingSlot: e0.b_2?,
    val shadowElevation: Long,
    val changed: Int,
    val changedFlags: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // `changed or 1` sets the lowest bit before `W.b_2.t`, while `changedFlags` is passed
        // unchanged.
        Bars.TitleBar(modifier, containerColor, contentColor, leadingSlot, label, content, trailingSlot, shadowElevation, composer, W.b_2.t(changed or 1), changedFlags)
        return id.C_2.a
    }
}
