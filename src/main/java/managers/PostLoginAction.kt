package managers

/** What to do once the user has signed in. */
sealed class PostLoginAction {
    /** Play the content the user asked for before signing in. */
    data class PlayContent(val assetId: String, val contentType: String) : PostLoginAction()

    /** Reload the screen the user was on. */
    data object Refresh : PostLoginAction()

    data object None : PostLoginAction()
}

/** The telco whose activation flow a B2B access offer continues with. */
data class TelecomSelection(
    val name: String,
    val flowType: app1001.common.domain.model.telecoms.TelecomFlowType,
)
