package app.show

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

/**
 * A series' details, optionally at a season and episode; autoPlay "true" starts the episode,
 * comingSoon "true" marks a series not yet released. The query arguments are optional ("").
 */
object ShowRoutes {
    const val route: String =
        "show/{assetId}?season={seasonId}&episode={episodeId}&autoPlay={autoPlay}&comingSoon={comingSoon}"

    val arguments: List<NamedNavArgument> = listOf(navArgument("assetId") { type = NavType.StringType }) +
        listOf("seasonId", "episodeId", "autoPlay", "comingSoon").map { name ->
            navArgument(name) {
                type = NavType.StringType
                defaultValue = ""
            }
        }

    val deepLinks: List<NavDeepLink> = listOf(
        navDeepLink { uriPattern = "http://media.example/$route" },
        navDeepLink { uriPattern = "https://media.example/$route" },
    )
}
