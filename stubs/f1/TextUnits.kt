@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package f1

import androidx.compose.ui.unit.TextUnit

/** Minified `TextUnit`, read from its packed value. */
object o_2 {
    /** `TextUnit.rawType` of the packed unit */
    fun b(packed: Long): Long = TextUnit(packed).rawType

    /** `TextUnit.value` of the packed unit */
    fun c(packed: Long): Float = TextUnit(packed).value
}

/** Minified `TextUnitType`. */
object p {
    /** `TextUnitType.equals` of two raw types */
    fun a(first: Long, second: Long): Boolean = first == second
}
