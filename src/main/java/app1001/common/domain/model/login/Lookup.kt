/*
 * Carries an optional carrier value that decodes as null when absent.
 */
package app1001.common.domain.model.login

import kotlinx.serialization.Serializable

@Serializable
data class Lookup(
    val carrier: String? = null
)
