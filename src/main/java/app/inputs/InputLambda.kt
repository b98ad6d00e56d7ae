package app.inputs

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Actions of a text field merged by kind. Kind 4 clears the field: it hands an empty value to the
 * field's [onValueChange].
 */
class InputLambda(
    private val kind: Int,
    private val onValueChange: (TextFieldValue) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> onValueChange(TextFieldValue(""))
            else -> throw IllegalArgumentException("InputLambda has no kind $kind")
        }
    }
}
