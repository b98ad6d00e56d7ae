package app.category

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

/** A category's list of content, with its type and title ("" when absent). */
object CategoryRoutes {
    const val route: String = "category/{categoryId}?type={categoryType}&title={categoryTitle}"

    val arguments: List<NamedNavArgument> = listOf(
        navArgument("categoryId") { type = NavType.StringType },
        navArgument("categoryType") {
            type = NavType.StringType
            defaultValue = ""
        },
        navArgument("categoryTitle") {
            type = NavType.StringType
            defaultValue = ""
        },
    )

    val deepLinks: List<NavDeepLink> = listOf(
        navDeepLink { uriPattern = "http://media.example/$route" },
        navDeepLink { uriPattern = "https://media.example/$route" },
    )
}

/** A CMS page opened from a link of another page (not a top-level item). */
object DefaultPageRoute {
    const val route: String = "default_page/{pageId}"

    val arguments: List<NamedNavArgument> = listOf(navArgument("pageId") { type = NavType.StringType })
}
