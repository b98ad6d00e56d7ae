/*
 * Feeds every GracePeriodStatus key to the account prefetcher, one at a time in order.
 */
package app.subscription

import account.AccountRepository
import prefetch.AccountPrefetcher
import app1001.common.domain.model.isp.GracePeriodStatus

class GracePeriodChecker(val accountRepository: AccountRepository) {

    suspend fun processGracePeriods() {
        // The repository must also be an AccountPrefetcher, or the cast throws ClassCastException.
        GracePeriodStatus.allKeys.forEach { key ->
            (accountRepository as AccountPrefetcher).processKey(key, true)
        }
    }
}
