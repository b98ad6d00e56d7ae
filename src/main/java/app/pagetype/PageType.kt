package app.pagetype

/** How a static (text) page shows; [route] is the route prefix its pages register under. */
sealed class PageType(val route: String) {
    /** Terms and other text pages. */
    data object Default : PageType("static_page")

    /** The privacy policy: a terms page the configuration names as such. */
    data object Privacy : PageType("static_page")

    data object Help : PageType("help")
}
