package app1001.common.domain.model.subscription

import kotlinx.serialization.Serializable

/** How a business partner gives access: through a telco/ISP plan, or through a voucher. */
@Serializable
enum class B2bProviderCategory { TELCO_ISP, VOUCHER }
