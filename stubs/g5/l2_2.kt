package g5

import androidx.compose.runtime.Composer
import androidx.navigation.NavController

/** Unidentified argument of `m0.m_2.a` (SubscriptionLambda kind 14); what it draws with the nav controller, in compiled form. */
fun interface l2_2 {
    fun a(navController: NavController, composer: Composer, changed: Int)
}
