package app1001.common.domain.model.subscription

/** The partner picker while [isVisible]: the partners of the selected category and the one opened, if any. */
data class B2bState(
    val category: B2bProviderCategory = B2bProviderCategory.TELCO_ISP,
    val providers: List<B2bProvider> = emptyList(),
    val selected: B2bProvider? = null,
    val isVisible: Boolean = false,
)
