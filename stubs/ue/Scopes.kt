package ue

/** Minified kotlin-reflect `MemberScope`. */
typealias n_2 = kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/** Minified kotlin-reflect `MemberScope.Empty`. */
object m_2 {
    /** `MemberScope.Empty` (the INSTANCE) */
    val b: kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
        get() = kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope.Empty.INSTANCE
}
