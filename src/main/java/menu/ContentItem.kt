package menu

import app1001.common.domain.model.cms.Page

/**
 * A row of the More menu: its label, icon (a drawable id as text, "" for none), the page it stands
 * for, whether it needs a signed-in user, the route it opens ([parameterKey]) and what it is.
 */
data class ContentItem(
    val name: String,
    val iconId: String = "",
    val page: Page,
    val needRequiredLoggedIn: Boolean = false,
    val parameterKey: String,
    val destination: Destination? = null,
)

/** What a More menu row leads to. */
enum class Destination {
    FAMILY_MODE,
    MY_SUBSCRIPTION,
    MY_WATCHLIST,
    ACCOUNT_SETTINGS,
    LANGUAGE_PREFERENCES,
    HELP_CENTER,
    TERMS_AND_PRIVACY,
    ABOUT_THE_APP,
    PRIVACY_POLICY,
    SEARCH,
    LOGIN,
    LOGOUT,
}
