package app1001.common.domain.model.cms

import kotlinx.serialization.Serializable

/** A CMS page: how it renders (template), its own menus and its content containers. */
@Serializable
data class Page(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val template: Template = Template.MODULAR,
    val navigationMenus: List<NavigationMenu> = emptyList(),
    val containerList: List<Container> = emptyList(),
) {

    @Serializable
    enum class Template {
        MODULAR,
        MY_CONTENT,
        PROFILE,
        LANGUAGE_SELECTOR,
        TERMS_AND_COND,
        HELP,
        MORE_SETTINGS,
        DOWNLOADS,
        SIGN_IN,
        MOVIE_DETAIL,
        SHOW_DETAIL,
        PROGRAM_DETAIL,
        CATEGORY,
        VIEW_ALL,
        PLAYER,
    }

    companion object {
        /** Stand-in page for a route whose page the configuration does not name. */
        val EMPTY: Page = Page()
    }
}
