package model

import app1001.common.domain.model.cms.ApplicationStatus
import app1001.common.domain.model.cms.SpecialPagesEntries
import kotlinx.collections.immutable.ImmutableList
import localization.Localization
import navigation.NavigationItem
import navigation.SubNavigationItem

/**
 * The applied configuration as the main screen uses it: status, theme, localization, navigation
 * items and the platform requirements from the Mika configuration.
 */
data class AppConfigState(
    /** Route of the top-level item on screen; empty until the user picks one. */
    val currentRoute: String,
    val status: ApplicationStatus,
    /** Colour name to "#RRGGBB". */
    val colorPalette: Map<String, String>,
    val localization: Localization,
    /** The page opened first: the configured start page, else the first top item. */
    val startPage: NavigationItem?,
    val topNavigationItems: ImmutableList<NavigationItem>,
    val subNavigationItems: ImmutableList<SubNavigationItem>,
    /** Items of the bottom bar; empty while the top items are shown as tabs. */
    val bottomNavigationItems: ImmutableList<NavigationItem>,
    val isSearchEnabled: Boolean,
    val isRecommendationsEnabled: Boolean,
    val androidMinRequiredVersion: String,
    val androidStoreUrl: String,
    val isSideloadMessageDismissible: Boolean,
    val specialPagesEntries: SpecialPagesEntries,
    /** Playback is refused while a VPN is active. */
    val blockConnections: Boolean,
    /** Seconds after which the VPN error bar may be hidden. */
    val vpnErrorBarDisableAfter: Long,
    /** A VPN was active when the configuration was last applied. */
    val isVpnActive: Boolean,
    val androidTvMinRequiredVersion: String,
    val androidTvStoreUrl: String,
    /** Full URL of the header logo; empty for the bundled one. */
    val headerLogo: String,
)
