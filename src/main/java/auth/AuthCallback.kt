package auth

/** Asks the host to take the user to sign-in (a destination that needs an account was picked). */
fun interface AuthCallback {
    fun requestSignIn()
}
