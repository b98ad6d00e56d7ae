package Md

/** Minified kotlin-reflect `PackageFragmentProvider`. */
typealias H_2 = kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider

/** Minified kotlin-reflect `PackageFragmentProviderKt`. */
object w_2 {
    /** `packageFragments(provider, fqName)` */
    fun i(provider: kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider, fqName: kotlin.reflect.jvm.internal.impl.name.FqName) =
        kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt.packageFragments(provider, fqName)
}
