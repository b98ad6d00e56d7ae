/*
 * Bundles the coroutine scope, time service, UI event emitter, player controls, store, ad client,
 * ad event consumer, player config and VAST response mapper into one holder of read-only
 * references.
 */
package bitmovin.ads

import com.bitmovin.player.api.PlayerConfig
import client.AdClient
import store.Store
import adevents.AdEventConsumer
import time.TimeService
import emitter.UiEventEmitterImpl
import scope.ScopeProvider

class AdContext(
    val coroutineScope: ScopeProvider,
    val timeService: TimeService,
    val eventEmitter: UiEventEmitterImpl,
    val controls: PlayerControls,
    val store: Store,
    val adClient: AdClient,
    val adEventConsumer: AdEventConsumer,
    val playerConfig: PlayerConfig,
    val vastResponseMapper: VastResponseMapper,
)
