package resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.effects.packageNameRes
import app.localization.localDictionary
import app.localization.localizedStringResource
import app1001.common.domain.model.subscription.PremiumContentType

/**
 * The display name of a package set (an eligibility or package code, see [PremiumContentType]):
 * the names of its packages (their string resources) joined with " + ".
 */
@Composable
fun stringResourceByCode(code: Int): String {
    val names = PremiumContentType.allPackages.filter { code and it != 0 }.map { localizedStringResource(packageNameRes(it)) }
    return names.joinToString(" + ").ifEmpty { localizedStringResource(packageNameRes(PremiumContentType.ONE_THOUSAND_ONE)) }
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
