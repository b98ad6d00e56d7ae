// Stand-in for the Bitmovin Analytics SDK (not served here): the backends built over the HTTP sender.
package dispatch

import backend.AnalyticsBackend
import backend.AnalyticsSender
import channel.ChannelHolder
import storage.AnalyticsStore

/** Stores each sample that [sender] fails to deliver in [store]. [kind] is unused. */
class PersistingSender(
    private val kind: Int,
    private val sender: AnalyticsSender,
    private val store: AnalyticsStore,
) : AnalyticsSender {
    override fun send(payload: String, isAd: Boolean, onComplete: (Boolean) -> Unit) {
        sender.send(payload, isAd) { delivered ->
            if (!delivered) store.add(payload, isAd)
            onComplete(delivered)
        }
    }
}

/** Sends through [sender]; after each delivered sample the stored ones are sent again. */
class DefaultBackend(
    private val channelHolder: ChannelHolder,
    private val sender: AnalyticsSender,
    private val store: AnalyticsStore,
) : AnalyticsBackend {
    override fun send(payload: String, isAd: Boolean, onComplete: (Boolean) -> Unit) {
        sender.send(payload, isAd) { delivered ->
            onComplete(delivered)
            if (delivered) channelHolder.executor.execute { resendStored() }
        }
    }

    private fun resendStored() {
        val (payload, isAd) = store.poll() ?: return
        sender.send(payload, isAd) { delivered -> if (delivered) channelHolder.executor.execute { resendStored() } }
    }
}
