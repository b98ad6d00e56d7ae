package app.subscription.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app1001.common.domain.model.subscription.SubscriptionLatestItem
import app.effects.packageNameRes
import theme.LocalAppColors
import tv.app1001.android.R

/** The message the telco account list shows when no account is linked; [fillHeight] centres it on the screen. */
@Composable
fun EmptyState(fillHeight: Boolean = false) {
    val colors = LocalAppColors.current
    Box(
        modifier = if (fillHeight) Modifier.fillMaxSize() else Modifier.fillMaxWidth().padding(vertical = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.noAccountsFound),
            color = colors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/** A message in place of an empty list: [text] at [size] sp, centred in [modifier]. */
@Composable
fun EmptyState(text: String, modifier: Modifier = Modifier, size: Float = 14f) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = LocalAppColors.current.textSecondary,
            fontSize = size.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * [EmptyState] called the way compiled code calls it: bit 2 of [defaults] takes the default
 * modifier, bit 4 the default size.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("EmptyStateCompiled")
fun EmptyState(text: String, modifier: Modifier, size: Float, composer: Composer, changed: Int, defaults: Int) {
    val body: @Composable () -> Unit = {
        EmptyState(
            text,
            if (defaults and 2 != 0) Modifier else modifier,
            if (defaults and 4 != 0) 14f else size,
        )
    }
    (body as (Composer, Int) -> Unit).invoke(composer, changed)
}

/** Top bar of the subscription screens: a back button running [onBack], then [title]. */
@Composable
fun SubscriptionHeader(title: String, onBack: () -> Unit) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null, tint = colors.iconPrimary)
        }
        Text(
            text = title,
            color = colors.title,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * One of the user's subscriptions, marked when it is [selected]. A tap hands its package code,
 * where it was bought (the ISP's name, else the payment method) and its id to [onClick], the
 * arguments of its package details.
 */
@Composable
fun SubscriptionItem(
    item: SubscriptionLatestItem,
    selected: SubscriptionLatestItem?,
    onClick: (Int, String, Int) -> Unit,
) {
    val colors = LocalAppColors.current
    val isSelected = selected != null && selected.id == item.id
    val providerName = item.ispName ?: item.paymentMethod ?: ""
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, if (isSelected) colors.accent else colors.divider, RoundedCornerShape(12.dp))
            .clickable { onClick(item.packageCode ?: 0, providerName, item.id ?: 0) }
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(if (isSelected) R.drawable.radio_selected else R.drawable.radio_unselected),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = stringResource(R.string.packageName, stringResource(packageNameRes(item.packageCode ?: 0))),
                color = colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            if (providerName.isNotEmpty()) {
                Text(text = providerName, color = colors.textSecondary, fontSize = 14.sp)
            }
        }
    }
}

/** The ways to get a subscription that [SubscriptionOptions] offers. */
enum class SubscriptionOption(@StringRes val labelRes: Int) {
    Store(R.string.storeSheetTitle),
    Telco(R.string.telcoIsp),
    Voucher(R.string.redeemVoucher),
}

/** The ways to subscribe, one row each; a tap hands the chosen one to [onSelect]. */
@Composable
fun SubscriptionOptions(modifier: Modifier, onSelect: (SubscriptionOption) -> Unit) {
    val colors = LocalAppColors.current
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        for (option in SubscriptionOption.entries) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, colors.divider, RoundedCornerShape(12.dp))
                    .clickable { onSelect(option) }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(option.labelRes),
                    color = colors.textPrimary,
                    fontSize = 16.sp,
                    modifier = Modifier.weight(1f),
                )
                Icon(
                    painter = painterResource(R.drawable.chevron_right),
                    contentDescription = null,
                    tint = colors.iconSecondary,
                    modifier = Modifier.size(16.dp),
                )
            }
        }
    }
}
