package app.program

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink

/** A programme of a live channel's guide, between its start and end times. */
object ProgramRoutes {
    const val route: String = "program/{channelId}?program={programId}&startTime={start}&endTime={end}"

    val deepLinks: List<NavDeepLink> = listOf(
        navDeepLink { uriPattern = "http://media.example/$route" },
        navDeepLink { uriPattern = "https://media.example/$route" },
    )
}
