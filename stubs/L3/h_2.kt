package L3

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Minified `androidx.navigation.NavArgumentBuilder`. */
typealias h_2 = NavArgumentBuilder

/**
 * The builder's `NavArgument.Builder` as the compiled code reaches it (`builder.a`): `c` is the
 * type and `a` whether the argument is nullable; both are kept by the real builder.
 */
class ArgumentSettings(private val builder: NavArgumentBuilder) {
    var c: NavType<*>
        get() = builder.type
        set(value) {
            builder.type = value
        }

    var a: Boolean
        get() = builder.nullable
        set(value) {
            builder.nullable = value
        }
}

/** The argument settings of this builder. */
val NavArgumentBuilder.a: ArgumentSettings
    get() = ArgumentSettings(this)

/** `defaultValue = value` */
fun NavArgumentBuilder.a(value: Any?) {
    defaultValue = value
}
