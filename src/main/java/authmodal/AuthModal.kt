package authmodal

/** The sign-in prompts a screen can show before content that needs an account. */
enum class AuthModal {
    /** Sign in to watch. */
    SignIn,

    /** Sign up to watch. */
    SignUp,
}

/** What the sign-in prompt shows: its title and message, and whether it is shown. */
data class AuthModalState(
    val isVisible: Boolean = false,
    val title: String = "",
    val message: String = "",
)
