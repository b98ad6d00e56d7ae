package app1001.common.domain.model.mika

import kotlinx.serialization.Serializable

/**
 * The Mika configuration (gateway path mika/api/configurations): service URLs, search, feature
 * switches, version and store requirements, maintenance and region. Every part has a default so
 * the app can start from an empty configuration before the first load.
 */
@Serializable
data class MikaConfigurationResponse(
    val services: Services = Services(),
    val search: Search = Search(),
    val vpn: Vpn = Vpn(),
    val platforms: Platforms = Platforms(),
    val maintenance: Maintenance = Maintenance(),
    val minRequiredVersion: PlatformValues = PlatformValues(),
    val storeUrls: PlatformValues = PlatformValues(),
    /** Family (safe) mode is switched on for everyone. */
    val safeMode: Boolean = false,
    val geo: Geo = Geo(),
    /** Direct-to-consumer web payment is offered. */
    val d2cEnabled: Boolean = false,
    val showOnboarding: Boolean = false,
    val subscription: SubscriptionOffers = SubscriptionOffers(),
    val prefetchConfig: PrefetchConfig = PrefetchConfig(),
    val ui: UserInterface = UserInterface(),
)

/** VPN policy: whether VPN connections are blocked, and after how many seconds the error bar may be hidden. */
@Serializable
data class Vpn(
    val blockConnections: Boolean = false,
    val errorBarDisableAfter: Long = 10L,
)

@Serializable
data class Platforms(val android: AndroidPlatform = AndroidPlatform())

@Serializable
data class AndroidPlatform(val sideloadMessage: SideloadMessage = SideloadMessage())

/** The warning shown to builds not installed from a store. */
@Serializable
data class SideloadMessage(
    val active: Boolean = false,
    val dismissible: Boolean = true,
)

/** One value per Android platform (phone/tablet and TV), such as a minimum version or a store URL. */
@Serializable
data class PlatformValues(
    val android: String = "",
    val androidTV: String = "",
)

/** Where the user is, as the gateway sees it. */
@Serializable
data class Geo(val isInsideIraq: Boolean = false)

@Serializable
data class SubscriptionOffers(
    val laligaOffer: Boolean = false,
    val subscriptionPackages: SubscriptionPackages = SubscriptionPackages(),
    /** The ISPs whose customers can get the packages through their line. */
    val ispNamesList: List<String> = emptyList(),
)

/**
 * Icon URLs of the packages and partners, keyed by package code or lower-case partner name, and
 * the packages on offer with the texts of the package details screen.
 */
@Serializable
data class SubscriptionPackages(
    val icons: Map<String, String> = emptyMap(),
    val packages: List<SubscriptionPackage> = emptyList(),
    val header1: String? = null,
    val tag: String? = null,
    val packageFooter: String? = null,
)

/** A package on offer: its banner, description and what it includes ([items]). */
@Serializable
data class SubscriptionPackage(
    val id: Int = 0,
    /** Banner image URL (the gateway's field name, misspelt as it is sent). */
    val backgourndImage: String? = null,
    val items: List<PackageItem>? = null,
    val packageDescription: String? = null,
)

/** One thing a package includes: an icon URL and a dictionary key for its name. */
@Serializable
data class PackageItem(val icon: String = "", val name: String = "")

/** Content discovery endpoints by name, used by discovery containers. */
@Serializable
data class UserInterface(val contentDiscovery: Map<String, String> = emptyMap())
