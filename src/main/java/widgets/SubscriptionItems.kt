package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.NetworkImage
import app1001.common.domain.model.subscription.SubscriptionLatestItem
import theme.LocalAppColors

/** The rows of the user's subscriptions. */
object SubscriptionItems {

    /**
     * One subscription: the icon of its provider (from [icons], by lower-case ISP name, else the
     * platform's own "1001"), its type and provider; a tap hands its eligibility code, provider and
     * id to [onClick].
     */
    @Composable
    fun SubscriptionItem(item: SubscriptionLatestItem, icons: Map<Any?, Any?>, onClick: (Any?, Any?, Any?) -> Any?) {
        val colors = LocalAppColors.current
        val provider = item.ispName ?: item.paymentMethod ?: ""
        val icon = (icons[provider.lowercase()] ?: icons["1001"]) as String?
        Row(
            modifier = Modifier.clickable { onClick(item.eligibilityCode ?: 1, provider, item.id ?: 0) }.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            NetworkImage(icon, null, Modifier.size(32.dp))
            Text(item.type ?: provider, color = colors.textPrimary)
        }
    }

    /** [SubscriptionItem] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("SubscriptionItemCompiled")
    fun SubscriptionItem(
        item: SubscriptionLatestItem,
        icons: Map<Any?, Any?>,
        onClick: Function3<Any?, Any?, Any?, Any?>,
        composer: Composer,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = { SubscriptionItem(item, icons, onClick as (Any?, Any?, Any?) -> Any?) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
