// Stand-in for the Bitmovin Player SDK (not served here): a DASH `emsg` event message.
package com.bitmovin.player.api.metadata.emsg

import com.bitmovin.player.api.metadata.Metadata

/** [durationMs] null when unknown; [id] is the message id within its scheme. */
class EventMessage(
    val schemeIdUri: String,
    val value: String,
    val durationMs: Long?,
    val id: Long,
    val messageData: ByteArray,
) : Metadata.Entry
