// Stand-in for Bitmovin Player SDK internals (not served here).
package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** The coroutine scope a player part runs its work in; [dispose] cancels it. */
class ScopeProvider(val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)) {
    fun dispose() = scope.cancel()
}
