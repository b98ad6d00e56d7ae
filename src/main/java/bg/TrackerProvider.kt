package bg

import P4.SubscriptionProvider
import androidx.lifecycle.ViewModel

/** A view model of the DI graph (index 5) over an account use case. */
class TrackerProvider(val subscriptionProvider: SubscriptionProvider) : ViewModel()
