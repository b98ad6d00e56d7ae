/*
 * One Lambda class whose caseIndex picks how an h_2 builder is set up, with nine shared instances
 * in the companion, one for each case from 0 to 8. Every case writes a U_2 type into builder.a.c.
 * Cases 0 to 5 use U_2.j and then call builder.a with an empty string, and case 4 also sets
 * options.a to true. Case 7 uses U_2.j alone, and cases 6 and 8 use U_2.b alone. The companion
 * also exposes the same objects under route-specific names.
 */
package app.deeplink

import L3.U_2
import L3.h_2
import callbacks.Callback
import L3.a
import id.C_2
import kotlin.jvm.internal.Lambda

/** Configures a navigation argument: sets its type and, for some cases, an empty default value. */
class NavArgumentConfigurer(
    arity: Int,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(arity), Callback<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val builder = p0 as h_2
                val type = U_2.j
                builder.a.c = type
                builder.a("")
                return C_2.a
            }
            1 -> {
                val builder = p0 as h_2
                val type = U_2.j
                builder.a.c = type
                builder.a("")
                return C_2.a
            }
            2 -> {
                val builder = p0 as h_2
                val type = U_2.j
                builder.a.c = type
                builder.a("")
                return C_2.a
            }
            3 -> {
                val builder = p0 as h_2
                val type = U_2.j
                builder.a.c = type
                builder.a("")
                return C_2.a
            }
            4 -> {
                val builder = p0 as h_2
                val type = U_2.j
                // The options object is kept in a local so its flag can be set after builder.a("")
                // runs, which keeps the order: type, then empty string, then flag.
                val options = builder.a
                options.c = type
                builder.a("")
                options.a = true
                return C_2.a
            }
            5 -> {
                val builder = p0 as h_2
                val type = U_2.j
                builder.a.c = type
                builder.a("")
                return C_2.a
            }
            6 -> {
                val builder = p0 as h_2
                val type = U_2.b
                builder.a.c = type
                return C_2.a
            }
            7 -> {
                val builder = p0 as h_2
                val type = U_2.j
                builder.a.c = type
                return C_2.a
            }
            else -> {
                // Index 8, and any index outside 0 to 7, lands here and behaves like case 6.
                val builder = p0 as h_2
                val type = U_2.b
                builder.a.c = type
                return C_2.a
            }
        }
    }

    companion object NavArgumentBuilders {
        /**
         * Every instance takes one argument; the second constructor value is the case index it
         * runs.
         */
        @JvmField val STRING_ARG_PRIMARY = NavArgumentConfigurer(1, 0)
        @JvmField val STRING_ARG_SECONDARY = NavArgumentConfigurer(1, 1)
        @JvmField val STRING_ARG_TERTIARY = NavArgumentConfigurer(1, 2)
        @JvmField val STRING_ARG_QUATERNARY = NavArgumentConfigurer(1, 3)
        @JvmField val NULLABLE_STRING_ARG = NavArgumentConfigurer(1, 4)
        @JvmField val STRING_ARG_FIFTH = NavArgumentConfigurer(1, 5)
        @JvmField val BUNDLE_STRING_ARG = NavArgumentConfigurer(1, 6)
        @JvmField val BUNDLE_STRING_ARG_ALT = NavArgumentConfigurer(1, 7)
        @JvmField val BUNDLE_STRING_ARG_DEFAULT = NavArgumentConfigurer(1, 8)

        // The instances under the names the route classes read them by, in the same order.
        @JvmField val assetIdArg = STRING_ARG_PRIMARY
        @JvmField val boxUserIdArg = STRING_ARG_SECONDARY
        @JvmField val howToWatchUserIdArg = STRING_ARG_TERTIARY
        @JvmField val howToWatchContentIdArg = STRING_ARG_QUATERNARY
        /**
         * This alias is the case 4 instance, the only one that also sets options.a.
         */
        @JvmField val howToWatchContentTypeArg = NULLABLE_STRING_ARG
        @JvmField val mySubscriptionUserIdArg = STRING_ARG_FIFTH
        @JvmField val packageCodeArg = BUNDLE_STRING_ARG
        @JvmField val subscriptionSourceArg = BUNDLE_STRING_ARG_ALT
        /**
         * This alias runs the else branch, so it uses U_2.b with no empty-string call.
         */
        @JvmField val subscriptionIdArg = BUNDLE_STRING_ARG_DEFAULT
    }
}
