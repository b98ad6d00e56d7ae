package L3

/** Minified `androidx.navigation.NavGraphBuilder`. */
typealias G_2 = androidx.navigation.NavGraphBuilder
