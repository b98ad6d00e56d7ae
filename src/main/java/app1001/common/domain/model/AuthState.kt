package app1001.common.domain.model

/**
 * Whether a user is signed in, and who. Held by the account layer and observed by the screens.
 */
sealed class AuthState {

    /** The signed-in user's id; empty when nobody is signed in. */
    abstract val userId: String

    /** Read as a property by the screens; the getter is renamed so the method below can stay. */
    @get:JvmName("getIsLoggedIn")
    val isLoggedIn: Boolean
        get() = this is LoggedIn

    /** The same test, for the callers that call it as a method. */
    fun isLoggedIn(): Boolean = this is LoggedIn

    data class LoggedIn(override val userId: String) : AuthState()

    data object LoggedOut : AuthState() {
        override val userId: String = ""
    }
}
