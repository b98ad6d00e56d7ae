package app1001.common.domain.model.cms

import kotlinx.serialization.Serializable

/** Ids of CMS pages that the app treats specially. An empty id matches no page. */
@Serializable
data class SpecialPagesEntries(
    val privacyPage: String = "",
    val termsPage: String = "",
)
