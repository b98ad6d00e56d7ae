package app1001.common.domain.model.subscription

import resources.StringResourceProvider
import resources.StringResourceProviderImpl

/**
 * Names of the packages by code, for analytics and screens. The names come from the server
 * dictionary (keys "package_<code>") when it has them, else from the built-in names.
 */
object PackageNameMapper {

    private val defaultNames: Map<Int, String> = mapOf(
        PremiumContentType.FREE to "free",
        PremiumContentType.ONE_THOUSAND_ONE to "1001",
        PremiumContentType.STARZPLAY to "starzplay",
        PremiumContentType.WIDE to "wide",
        PremiumContentType.ALSHARQIYA to "alsharqiya",
        PremiumContentType.LALIGA to "laliga",
        PremiumContentType.ROTANA to "rotana",
        PremiumContentType.TOD to "tod",
        PremiumContentType.OSN to "osn",
        PremiumContentType.YANGO to "yango",
    )

    @Volatile
    private var names: Map<Int, String> = defaultNames

    /** Takes the package names from the current dictionary; called on each configuration load. */
    fun initialize(stringResourceProvider: StringResourceProvider) {
        val dictionary = (stringResourceProvider as? StringResourceProviderImpl)?.dictionary.orEmpty()
        names = defaultNames.mapValues { (code, name) -> dictionary["package_$code"] ?: name }
    }

    /** The name of a single package code, or of a set of codes joined with ","; unknown codes give the code itself. */
    fun nameOf(packageCode: Int): String {
        names[packageCode]?.let { return it }
        val parts = PremiumContentType.allPackages.filter { packageCode and it != 0 }.mapNotNull { names[it] }
        return if (parts.isEmpty()) packageCode.toString() else parts.joinToString(",")
    }
}

/** The package name of this package code (see [PackageNameMapper]). */
fun Int.packageName(): String = PackageNameMapper.nameOf(this)

/** The same, for callers that pass the code as an argument. */
@JvmName("packageNameOf")
fun packageName(packageCode: Int): String = PackageNameMapper.nameOf(packageCode)
