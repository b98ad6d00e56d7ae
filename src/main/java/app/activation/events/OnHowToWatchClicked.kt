/*
 * ActivationEvent carrying one MediaAsset, with data-class value equality.
 */
package app.activation.events

import app1001.common.domain.model.MediaAsset

data class OnHowToWatchClicked(
    val content: MediaAsset
) : ActivationEvent
