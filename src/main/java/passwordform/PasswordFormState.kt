package passwordform

import androidx.compose.ui.text.input.TextFieldValue
import hints.FieldHint
import passwordrules.PasswordRule

/** State of the set-password form. */
data class PasswordFormState(
    /** Whether a submit was refused, so the field shows its hint. */
    val showValidation: Boolean = false,
    val password: String = "",
    val passwordField: TextFieldValue = TextFieldValue(),
    val allRulesPassed: Boolean = false,
    val isLoading: Boolean = false,
    val hint: FieldHint? = null,
    /** Each rule with whether the current password passes it. */
    val ruleResults: List<Pair<PasswordRule, Boolean>> = emptyList(),
    /** The rules the password must pass. */
    val rules: List<PasswordRule> = emptyList(),
    /** Whether the backend accepted the new password. */
    val isSaved: Boolean = false,
    val errorMessage: String? = null,
) {
    companion object {
        /**
         * `copy` with a mask of fields to keep: a set bit keeps the field of [state], a clear bit
         * takes the argument. Bits in field order: showValidation 0, password 1, passwordField 2,
         * allRulesPassed 3, isLoading 4, hint 5, ruleResults 6.
         */
        @JvmStatic
        fun copyDefault(
            state: PasswordFormState,
            showValidation: Boolean,
            password: String?,
            passwordField: TextFieldValue?,
            allRulesPassed: Boolean,
            hint: FieldHint?,
            ruleResults: List<Pair<PasswordRule, Boolean>>?,
            isLoading: Boolean,
            keep: Int,
        ): PasswordFormState {
            fun kept(bit: Int) = keep and (1 shl bit) != 0
            return state.copy(
                showValidation = if (kept(0)) state.showValidation else showValidation,
                password = if (kept(1) || password == null) state.password else password,
                passwordField = if (kept(2) || passwordField == null) state.passwordField else passwordField,
                allRulesPassed = if (kept(3)) state.allRulesPassed else allRulesPassed,
                isLoading = if (kept(4)) state.isLoading else isLoading,
                hint = if (kept(5)) state.hint else hint,
                ruleResults = if (kept(6) || ruleResults == null) state.ruleResults else ruleResults,
            )
        }
    }
}
