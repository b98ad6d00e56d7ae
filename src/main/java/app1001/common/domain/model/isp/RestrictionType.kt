package app1001.common.domain.model.isp

import app1001.common.domain.model.subscription.PremiumContentType

/**
 * Why content may not play for the user: not at all (None), because it belongs to a package the
 * user lacks (GeneralRestriction), or because it is TOD content (TODRestriction).
 */
sealed class RestrictionType {
    abstract val premiumContentType: PremiumContentType

    data object None : RestrictionType() {
        override val premiumContentType: PremiumContentType = PremiumContentType()
    }

    data class GeneralRestriction(override val premiumContentType: PremiumContentType) : RestrictionType()

    data class TODRestriction(override val premiumContentType: PremiumContentType) : RestrictionType()

    companion object {
        /** The restriction that content of this premium type falls under. */
        fun valueFor(premiumContentType: PremiumContentType?): RestrictionType = when {
            premiumContentType == null || premiumContentType.isFree() -> None
            premiumContentType.isTod() -> TODRestriction(premiumContentType)
            else -> GeneralRestriction(premiumContentType)
        }

        /** The same, from a package type code. */
        fun valueFor(packageType: Int): RestrictionType = valueFor(PremiumContentType(packageType))
    }
}
