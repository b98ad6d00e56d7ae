// Stand-in for Bitmovin Player SDK internals (not served here): parts of the ad module.
package bitmovin.ads

import adevents.AdEventConsumer
import event.UiEventEmitterImpl
import java.lang.ref.WeakReference

/** Maps a VAST document to the ads it describes (ad ids and click-through URLs). */
class VastResponseMapper {
    fun map(vast: String): List<Pair<String?, String?>> =
        Regex("<Ad\\s[^>]*id=\"([^\"]*)\"[\\s\\S]*?(?:<ClickThrough>\\s*(?:<!\\[CDATA\\[)?\\s*([^<\\]]*))?")
            .findAll(vast)
            .map { it.groupValues[1].ifEmpty { null } to it.groupValues.getOrNull(2)?.trim()?.ifEmpty { null } }
            .toList()
}

/** The ad click handler: holds the ad state and the event bus weakly, as the player may go first. */
class SignInRoute(adEventConsumer: AdEventConsumer, eventEmitter: UiEventEmitterImpl) {
    val adEventConsumerRef = WeakReference(adEventConsumer)
    val eventEmitterRef = WeakReference(eventEmitter)
}
