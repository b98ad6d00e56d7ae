package app.movie

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink

/** A film's details; autoPlay "true" starts playback on arrival. */
object MovieRoutes {
    const val route: String = "movie/{assetId}?autoPlay={autoPlay}"

    val deepLinks: List<NavDeepLink> = listOf(
        navDeepLink { uriPattern = "http://media.example/$route" },
        navDeepLink { uriPattern = "https://media.example/$route" },
    )
}
