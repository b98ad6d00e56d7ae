package login

import androidx.compose.ui.text.input.TextFieldValue

/** State of the login screen. */
data class LoginState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val usernameField: TextFieldValue = TextFieldValue(),
    val passwordField: TextFieldValue = TextFieldValue(),
    /** The option chosen last, if any. */
    val selectedOption: String? = null,
    /** The link tapped last, if any. */
    val openedLink: String? = null,
    val isLoggedIn: Boolean = false,
) {
    companion object {
        /**
         * `copy` with a mask of fields to keep: a set bit keeps the field of [state], a clear bit
         * takes the argument, in field order (isLoading is bit 0).
         */
        @JvmStatic
        fun copyDefault(
            state: LoginState,
            isLoading: Boolean,
            errorMessage: String?,
            usernameField: TextFieldValue?,
            passwordField: TextFieldValue?,
            selectedOption: String?,
            openedLink: String?,
            isLoggedIn: Boolean,
            keep: Int,
        ): LoginState {
            fun kept(bit: Int) = keep and (1 shl bit) != 0
            return LoginState(
                if (kept(0)) state.isLoading else isLoading,
                if (kept(1)) state.errorMessage else errorMessage,
                if (kept(2) || usernameField == null) state.usernameField else usernameField,
                if (kept(3) || passwordField == null) state.passwordField else passwordField,
                if (kept(4)) state.selectedOption else selectedOption,
                if (kept(5)) state.openedLink else openedLink,
                if (kept(6)) state.isLoggedIn else isLoggedIn,
            )
        }
    }
}
