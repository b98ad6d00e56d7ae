package logout

/** Sign-out in progress: the More screen shows a progress dialog while it runs. */
data class LogoutState(
    val showProgressDialog: Boolean = false,
)
