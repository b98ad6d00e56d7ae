package app.subscription.details

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import tv.app1001.android.R

/** One line of the "no active subscription" screen: what a subscription gives. */
data class SubscriptionBenefit(
    @DrawableRes val iconRes: Int,
    @StringRes val textRes: Int,
)

/** The benefits the "no active subscription" screen lists, in order. */
val subscriptionBenefits: List<SubscriptionBenefit> = listOf(
    SubscriptionBenefit(R.drawable.ic_play, R.string.benefitPremiumContent),
    SubscriptionBenefit(R.drawable.icon_1001, R.string.benefitAllDevices),
    SubscriptionBenefit(R.drawable.ic_family_mode, R.string.benefitFamilyMode),
)

/** Composable lambdas of the "no active subscription" screen, made once. */
object NoSubscriptionSingletons {
    /** Label of the "Learn more" button. */
    val learnMoreLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.learnMore), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}
