package Y9

import P4.SubscriptionQueries
import access.ContentAccessHandler
import account.AccountRepository
import app.prefetch.SubscriptionRepository
import connectivity.NetworkMonitor
import usecase.ConfigurationLoader
import kotlinx.coroutines.CoroutineDispatcher

/*
 * The generated code's two ways of making the access handler of the main view model: the partner
 * (B2B) access options, and the pending content that waits for a sign-in. Both talk to the
 * subscription side of the gateway, which lists the partners and redeems vouchers.
 */

/** The B2B access options, over the subscription repository of [queries]. */
@Suppress("UNUSED_PARAMETER")
fun ThemeProvider(
    ioDispatcher: CoroutineDispatcher,
    configurationLoader: ConfigurationLoader,
    accountRepository: AccountRepository,
    networkMonitor: NetworkMonitor,
    queries: SubscriptionQueries,
): ContentAccessHandler = ContentAccessHandler(queries.repository)

/** The handler of content that waits for a sign-in, over [subscriptionRepository]. */
@Suppress("UNUSED_PARAMETER")
fun ThemeProvider(
    subscriptionRepository: SubscriptionRepository,
    analyticsHelper: account.LocalAnalyticsDataSourceHelper,
): ContentAccessHandler = ContentAccessHandler(subscriptionRepository)
