/*
 * Collects every item the source flow emits into an IndexedCollector wrapping the consumer.
 */
package app.details

import app.collectors.IndexedCollector
import app.items.ItemConsumer
import app.items.ItemFlow

internal class MovieDetailsCollector(
    private val source : ItemFlow,
    private val scope: ItemConsumer
) {
    /**
     * Suspends until the source flow completes.
     */
    suspend fun invokeSuspend() {
        source.flow.collect(IndexedCollector(scope, 25))
    }
}
