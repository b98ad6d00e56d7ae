package app.search

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink

/** The search graph is also opened by http(s)://media.example/search. */
object SearchScreenConfig {
    val deepLinks: List<NavDeepLink> = listOf(
        navDeepLink { uriPattern = "http://media.example/search" },
        navDeepLink { uriPattern = "https://media.example/search" },
    )
}
