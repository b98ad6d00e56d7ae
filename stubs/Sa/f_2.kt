package Sa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalAppColors

/** R8-merged static facade: Compose's `painterResource` and the app's setting row. */
object f_2 {
    /** `painterResource(id)` */
    @Suppress("UNCHECKED_CAST")
    fun Z(id: Int, changed: Int, composer: Composer): Painter {
        val body: @Composable () -> Painter = { painterResource(id) }
        return (body as (Composer, Int) -> Painter).invoke(composer, changed)
    }

    /**
     * The app's setting row: an optional [icon], a [title] over a [value], and when [actionEnabled]
     * an [actionLabel] button that runs [onAction] (e.g. "Voucher / No voucher / Redeem voucher").
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun n(
        icon: Painter?,
        title: String,
        value: String,
        actionEnabled: Boolean,
        onAction: () -> Unit,
        actionLabel: String,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // The defaults mask is ignored here: every argument, modifier included, is used as passed,
        // and no default is filled in for a set bit.
        val body: @Composable () -> Unit = {
            val colors = LocalAppColors.current
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (icon != null) {
                    Icon(painter = icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = colors.iconPrimary)
                }
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(text = title, color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                    Text(text = value, color = colors.textSecondary, fontSize = 14.sp)
                }
                if (actionEnabled) {
                    TextButton(onClick = onAction) {
                        Text(text = actionLabel, color = colors.accent, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
