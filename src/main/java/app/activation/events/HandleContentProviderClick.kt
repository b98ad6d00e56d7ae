/*
 * Activation event carrying metadata of the content provider the user clicked.
 */
package app.activation.events

import app1001.common.domain.model.isp.ContentProviderMetadata

data class HandleContentProviderClick(
    val contentProviderMetadata: ContentProviderMetadata
) : ActivationEvent
