package L3

import androidx.navigation.NavType

/** Minified `androidx.navigation.NavType`: the built-in types of its companion. */
object U_2 {
    /** `NavType.StringType` */
    @JvmField
    val j: NavType<String?> = NavType.StringType

    /** `NavType.IntType` (the numeric route arguments: package code, subscription id). */
    @JvmField
    val b: NavType<Int> = NavType.IntType
}
