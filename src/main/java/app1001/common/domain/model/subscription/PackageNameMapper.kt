package app1001.common.domain.model.subscription

import app.effects.packageNameRes
import resources.StringResourceProvider

/**
 * Names of the packages by code, for analytics: each package's string resource (package_<code>),
 * read through the app's string provider, where the server dictionary overrides it.
 */
object PackageNameMapper {

    @Volatile
    private var strings: StringResourceProvider? = null

    /** Takes the names through [stringResourceProvider]; called on each configuration load. */
    fun initialize(stringResourceProvider: StringResourceProvider) {
        strings = stringResourceProvider
    }

    /** The name of a single package code, or of a set of codes joined with ","; unknown codes give the code itself. */
    fun nameOf(packageCode: Int): String {
        if (packageCode == PremiumContentType.FREE) return "free"
        val parts = PremiumContentType.allPackages.filter { packageCode and it != 0 }
        val provider = strings ?: return packageCode.toString()
        return if (parts.isEmpty()) packageCode.toString() else parts.joinToString(",") { provider.getString(packageNameRes(it)) }
    }
}

/** The package name of this package code (see [PackageNameMapper]). */
fun Int.packageName(): String = PackageNameMapper.nameOf(this)

/** The same, for callers that pass the code as an argument. */
@JvmName("packageNameOf")
fun packageName(packageCode: Int): String = PackageNameMapper.nameOf(packageCode)
