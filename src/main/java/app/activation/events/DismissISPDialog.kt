/*
 * Activation event naming the content provider whose dialog closed, and whether it was cancelled.
 */
package app.activation.events

import app1001.common.domain.model.isp.ContentProviderType

data class DismissISPDialog(
    val provider: ContentProviderType,
    val isCancel: Boolean
) : ActivationEvent
