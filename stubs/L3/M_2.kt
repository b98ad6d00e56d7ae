package L3

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

/** Minified `androidx.navigation.NavOptionsBuilder`. */
typealias M_2 = NavOptionsBuilder

/** `popUpTo(route, popUpToBuilder)` */
fun NavOptionsBuilder.a(route: String, popUpToBuilder: PopUpToBuilder.() -> Unit) = popUpTo(route, popUpToBuilder)
