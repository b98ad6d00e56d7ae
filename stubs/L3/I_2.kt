package L3

/** Minified `androidx.navigation.NavController`. */
typealias I_2 = androidx.navigation.NavController
