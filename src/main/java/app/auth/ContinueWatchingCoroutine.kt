/*
 * Sends a continue-watching update for one item to the gateway, discarding the result, so failures
 * are only logged and reported.
 */
package app.auth

import app1001.common.domain.model.continueWatching.ContinueWatchingBody

class ContinueWatchingCoroutine(
    private val width: Int,
    private val height: Int,
    private val itemId: String,
    private val repository: AccountRepository,
) {
    suspend fun invoke() {
        Result.runCatchingWithLog {
            // Wider shapes send the height and narrower ones the width: 1920x1080 gives 1.78 and
            // sends "1080", while 500x1000 gives 0.5 and sends "500".
            val image = if (width.toFloat() / height > 0.9f) height.toString() else width.toString()
            val item = ContinueWatchingBody(itemId, image)
            repository.getGatewayApi().updateContinueWatching(item)
        }
    }
}
