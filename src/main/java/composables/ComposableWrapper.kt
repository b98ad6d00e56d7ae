package composables

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.effects.SubscriptionDeepLinkSource
import app.effects.SubscriptionDestinations
import app.deeplink.InputRouteEffect
import kotlinx.coroutines.CoroutineScope

/**
 * Content and callbacks of the deep-link destinations (one class; [kind] picks the body).
 *
 * As destination content, kind 26 is the subscription deep link's destination: it shows nothing
 * itself and routes the link's userId argument, a non-empty one to [first] (a
 * [SubscriptionDestinations]), an empty one to [second] (a [SubscriptionDeepLinkSource]).
 * As a three-string callback it hands the how-to-watch link's userId, contentId and contentType
 * to [first], a `(String, String, String) -> Unit`.
 */
class ComposableWrapper(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            val userId = entry.arguments?.getString("userId").orEmpty()
            LaunchedEffect(userId) {
                val route = InputRouteEffect(userId, first as SubscriptionDestinations, second as SubscriptionDeepLinkSource, null)
                @Suppress("UNCHECKED_CAST")
                (route as suspend CoroutineScope.() -> Unit).invoke(this)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    fun invoke(userId: String, contentId: String, contentType: String) {
        @Suppress("UNCHECKED_CAST")
        (first as (String, String, String) -> Unit).invoke(userId, contentId, contentType)
    }
}
