/*
 * Draws one bordered, tappable option row from string and drawable resource ids, with colours from
 * the surrounding app theme. The second overload takes an explicit Composer and changed value and
 * runs the first through a composable lambda invoked with them; its flags argument is not read.
 */
package common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalAppColors

/**
 * An option row of a profile or subscription list: icon, title and subtitle; a tap runs
 * [onClick]. With a [badgeRes], a text button with that label runs [content].
 */
@Composable
fun TvProfileItem(
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    @DrawableRes iconRes: Int,
    @StringRes badgeRes: Int?,
    onClick: () -> Unit,
    content: () -> Unit,
) {
    // Divider, icon, text and accent colours below all come from this one theme lookup.
    val colors = LocalAppColors.current
    // Border comes before clickable and padding after it, so the tap area and ripple fill the
    // whole bordered box, including its 16dp inner margin.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, colors.divider, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(iconRes), contentDescription = null, tint = colors.iconPrimary, modifier = Modifier.size(24.dp))
        // Weight 1 gives the texts all the width left after the icon and badge, which pushes the
        // badge to the row's end.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(text = stringResource(titleRes), color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Text(text = stringResource(subtitleRes), color = colors.textSecondary, fontSize = 14.sp)
        }
        // With a null badgeRes no button is drawn, so content can never run.
        if (badgeRes != null) {
            // The button takes its own taps, so a tap on it runs content, not the row's onClick.
            TextButton(onClick = content) { Text(stringResource(badgeRes), color = colors.accent) }
        }
    }
}

/** [TvProfileItem] called the way compiled code calls it (no parameter has a default). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun TvProfileItem(
    titleRes: Int,
    subtitleRes: Int,
    iconRes: Int,
    badgeRes: Int?,
    onClick: () -> Unit,
    content: () -> Unit,
    composer: Composer,
    changed: Int,
    flags: Int,
) {
    // The caller's changed value is passed on unchanged.
    val body: @Composable () -> Unit = { TvProfileItem(titleRes, subtitleRes, iconRes, badgeRes, onClick, content) }
    (body as (Composer, Int) -> Unit).invoke(composer, changed)
}
