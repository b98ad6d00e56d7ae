package managers

import app1001.common.domain.model.subscription.Subscription
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Reads the user's current subscription from the gateway; bound by the DI component. */
fun interface SubscriptionSource {
    suspend fun fetchSubscription(): Result<Subscription>
}

/** The signed-in user's current subscription; an empty [Subscription] for a free or signed-out user. */
class SubscriptionManager(private val source: SubscriptionSource) {

    private val mutableSubscription = MutableStateFlow(Subscription())
    val subscription: StateFlow<Subscription> = mutableSubscription.asStateFlow()

    /** Fetches the subscription again; on failure the last known one stays. */
    suspend fun refresh() {
        source.fetchSubscription().onSuccess { mutableSubscription.value = it }
    }

    /** Takes a subscription known from elsewhere (a purchase, a sign-in answer). */
    fun update(subscription: Subscription) {
        mutableSubscription.value = subscription
    }

    /** Forgets the subscription on sign-out. */
    fun clear() {
        mutableSubscription.value = Subscription()
    }
}
