package app1001.common.domain.model.subscription

import app1001.common.domain.model.telecoms.TelecomFlowType
import kotlinx.serialization.Serializable

/** A business partner (telco, ISP, voucher seller) through which the user can get a package. */
@Serializable
data class B2bProvider(
    val name: String = "",
    val iconUrl: String = "",
    val deeplinkUrl: String = "",
    val supportPhone: String = "",
    val supportEmail: String = "",
    val howToWatchSteps: List<String> = emptyList(),
    val telecomFlowType: TelecomFlowType = TelecomFlowType.NONE,
    val category: B2bProviderCategory = B2bProviderCategory.TELCO_ISP,
)
