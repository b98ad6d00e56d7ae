package app.settings

import account.AccountRepository
import app.subscription.AccountProfile
import app.subscription.AccountProvider
import app.subscription.ConfigProvider
import app.subscription.SettingsRepository
import datasource.LocalUserAuthDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The sources SettingsViewModel is built over (ServiceFactory index 9), on the app's data layer.

/** The signed-in user's stored credentials; nobody signed in gives empty fields (or null in [flow]). */
class StoredAccountProvider(private val authData: LocalUserAuthDataSource) : AccountProvider {

    override fun profile(): AccountProfile {
        val credentials = authData.getUserCredentials()
        return AccountProfile(
            userId = credentials?.userId.orEmpty(),
            mobileNumber = credentials?.phoneNumber.orEmpty(),
            emails = listOfNotNull(credentials?.email?.takeIf { it.isNotEmpty() }),
        )
    }

    override fun flow(): Flow<AccountProfile?> = authData.loggedIn.map { loggedIn -> if (loggedIn) profile() else null }

    override fun initial(): AccountProfile? = if (authData.isLoggedIn()) profile() else null
}

/** The subscription part of the screen: the current subscription and the latest state of all of them. */
class SubscriptionSettingsSource(private val repository: app.prefetch.SubscriptionRepository) : SettingsRepository {

    override suspend fun load(state: SettingsViewState): Result<SettingsViewState> = runCatching {
        val subscription = repository.fetchSubscription().getOrThrow()
        val latest = repository.fetchStatus().getOrNull()
        val items = latest?.subscriptions.orEmpty()
        state.copy(
            subscription = subscription,
            subscriptionEnDate = subscription.endDate.orEmpty(),
            userSubscriptionType = subscription.packageCode,
            latestSubscription = latest ?: state.latestSubscription,
            isps = items.mapNotNull { it.ispName?.takeIf { name -> name.isNotEmpty() } }.distinct(),
            isSingleSubscription = items.size == 1,
        )
    }
}

/** The profile part of the screen: contact details from the gateway and the D2C web payment offer. */
class ProfileSettingsSource(
    private val account: AccountRepository,
    private val config: ConfigProvider,
) : SettingsRepository {

    override suspend fun load(state: SettingsViewState): Result<SettingsViewState> =
        account.getUserCredentials().map { credentials ->
            val mika = config.current()
            state.copy(
                userId = credentials.userId,
                userPhoneNumber = credentials.phoneNumber,
                userEmail = credentials.email,
                // D2C users without a subscription are offered the web payment page.
                isD2cNoSubscriptionEnabled = mika.d2cEnabled && state.subscription?.status == null,
                d2cWebPaymentUrl = mika.services.webPaymentUrl,
            )
        }
}
