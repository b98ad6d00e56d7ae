package app.signin

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

/** Query arguments of the graph routes below; all optional, "" (or false) when absent. */
private fun stringArgument(name: String): NamedNavArgument = navArgument(name) {
    type = NavType.StringType
    defaultValue = ""
}

private fun links(path: String): List<NavDeepLink> = listOf(
    navDeepLink { uriPattern = "http://media.example/$path" },
    navDeepLink { uriPattern = "https://media.example/$path" },
)

/** Sign-in, optionally going on to the plans or back to a content's details, or with a one-time token. */
object SignInRoutes {
    val arguments: List<NamedNavArgument> = listOf(
        navArgument("proceed_to_subscription") {
            type = NavType.BoolType
            defaultValue = false
        },
        navArgument("back_to_content_details") {
            type = NavType.BoolType
            defaultValue = false
        },
        stringArgument("asset_id"),
        stringArgument("token"),
    )

    val deepLinks: List<NavDeepLink> = links("sign-in?token={token}")
}

/** Sign-in with the one-time code of a "magic" link. */
object AutoLoginRoutes {
    val arguments: List<NamedNavArgument> = listOf(stringArgument("code"))

    val deepLinks: List<NavDeepLink> = links("auto-login?code={code}")
}

/** Switches the backend environment (testing builds): its keys and gateway address. */
object EnvSwitchRoutes {
    val arguments: List<NamedNavArgument> = listOf(
        stringArgument("api_secret_key"),
        stringArgument("tv1001_app_key"),
        stringArgument("mw_base_url"),
    )

    val deepLinks: List<NavDeepLink> =
        links("env-switch?api_secret_key={api_secret_key}&tv1001_app_key={tv1001_app_key}&mw_base_url={mw_base_url}")
}
