package app.subscription.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import theme.LocalAppColors

/**
 * The label of a button of the subscription cards: the string [res]. [mode] is the button: 0 the
 * package card's main button, 1 its transparent second button, 2 the optional text button and
 * 3 the main text button of the compact card.
 */
class ButtonTextLambda(private val res: Int, private val mode: Int) : (RowScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Label() }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Label() {
        val colors = LocalAppColors.current
        when (mode) {
            0 -> Text(stringResource(res), color = colors.onAccent, fontWeight = FontWeight.SemiBold)
            1 -> Text(stringResource(res), color = colors.textPrimary)
            else -> Text(stringResource(res), color = colors.primary, fontWeight = FontWeight.Medium)
        }
    }
}

/** Composable lambdas of the package card, made once. */
object PackageCardSingletons {
    /** The title row's icon: closes the card. */
    val iconContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, contentDescription = null, tint = LocalAppColors.current.iconSecondary)
    }
}
