package m0

import androidx.compose.runtime.Composer
import androidx.navigation.NavController

/** Unidentified composable facade. */
object m_2 {
    /**
     * Unidentified composable `(g5.l2_2, NavController)` (only use: SubscriptionLambda kind 14, a
     * restart lambda no code builds); it hands the call on to [content].
     */
    fun a(content: g5.l2_2, navController: NavController, composer: Composer, changed: Int) =
        content.a(navController, composer, changed)
}
