/*
 * Holds one recommendation decoded with kotlinx.serialization; input without image keys gets empty
 * strings.
 */
package app1001.common.service.login.model

import kotlinx.serialization.Serializable

/**
 * Only id and name must appear in the input; a missing requiredPackage decodes as "0".
 */
@Serializable
data class MoreLikeThisRecommendation(
    val id: String,
    val name: String,
    val imagebanner: String = "",
    val imagelandscape: String = "",
    val imageportrait: String = "",
    val requiredPackage: String = "0",
)
