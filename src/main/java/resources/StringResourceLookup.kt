package resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.localization.localDictionary
import app1001.common.domain.model.subscription.PremiumContentType

/**
 * The display name of a package set (an eligibility or package code, see [PremiumContentType]):
 * the names of its packages joined with " + ".
 */
@Composable
fun stringResourceByCode(code: Int): String {
    val names = PremiumContentType.allPackages.filter { code and it != 0 }.map { PACKAGE_NAMES.getValue(it) }
    return names.joinToString(" + ").ifEmpty { PACKAGE_NAMES.getValue(PremiumContentType.ONE_THOUSAND_ONE) }
}

/**
 * The text of the string resource called [name] (e.g. a provider or payment method), else the
 * server dictionary's text for it, else [name] itself.
 */
@Composable
fun stringResourceByName(name: String): String {
    val context = LocalContext.current
    val id = context.resources.getIdentifier(name, "string", context.packageName)
    if (id != 0) return stringResource(id)
    return localDictionary()[name] ?: name
}

/** The packages' names as the stores show them. */
private val PACKAGE_NAMES = mapOf(
    PremiumContentType.ONE_THOUSAND_ONE to "1001",
    PremiumContentType.STARZPLAY to "Starzplay",
    PremiumContentType.WIDE to "Wide",
    PremiumContentType.ALSHARQIYA to "Alsharqiya",
    PremiumContentType.LALIGA to "LaLiga",
    PremiumContentType.ROTANA to "Rotana",
    PremiumContentType.TOD to "TOD",
    PremiumContentType.OSN to "OSN",
    PremiumContentType.YANGO to "Yango",
)
