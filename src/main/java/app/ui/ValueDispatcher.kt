/*
 * Calls operation once with value, converted to Float when type is 0 (e.g. 3 becomes 3.0f) and
 * passed as the Int otherwise.
 */
package app.ui

class ValueDispatcher(val operation: (Any) -> Unit, val value: Int, val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            // passes the value on as a Float
            0 -> {
                val fraction = value.toFloat()
                operation(fraction)
            }
            else -> {
                val number = value
                operation(number)
            }
        }
    }
}
