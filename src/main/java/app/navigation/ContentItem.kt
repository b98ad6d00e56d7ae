package app.navigation

/**
 * A content entry that can be opened: its [id], whether opening it needs a signed-in user, and
 * the route to go on to afterwards ([nextAction], e.g. "sign-in_destination"; "" for none).
 */
data class ContentItem(
    val id: String,
    val requiresSignIn: Boolean = false,
    val nextAction: String = "",
)
