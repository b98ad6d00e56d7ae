// Stand-in for the parts of androidx.constraintlayout:constraintlayout-compose the compiled code
// uses (the library is not served here): the layout scope's references and `constrainAs`.
// Without the library's measure policy the constraints place nothing; each reference only tags
// its child with a layout id.
package k1

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

/** A child of a constraint layout, by its [id]. */
class ConstrainedLayoutReference(val id: Any)

/**
 * Minified `ConstraintLayoutScope`: [a] the references made in this pass, [b] the cached
 * references holder, [c] the number made so far.
 */
class m_2 {
    @JvmField val a: MutableList<Any?> = ArrayList()
    @JvmField var b: T3.b_2? = null
    @JvmField var c: Int = 0

    /** `createRef()` */
    fun a(): ConstrainedLayoutReference = ConstrainedLayoutReference(c++).also { a.add(it) }
}

/** `Modifier.constrainAs(ref, constrainBlock)`: tags the child with the reference's id. */
@Suppress("UNUSED_PARAMETER")
fun l(ref: ConstrainedLayoutReference, constrainBlock: (Any?) -> Unit): Modifier = Modifier.layoutId(ref.id)
