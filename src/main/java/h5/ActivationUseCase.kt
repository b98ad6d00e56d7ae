package h5

import P4.SubscriptionActions
import P4.SubscriptionQueries
import managers.IspSubscriptionManager

/** The generated code's ISP activation use case: the ISP offer, over the subscription repository. */
@Suppress("UNUSED_PARAMETER")
fun ActivationUseCase(
    ispState: SubscriptionQueries,
    redirection: SubscriptionQueries,
    activation: SubscriptionActions,
    status: SubscriptionQueries,
): IspSubscriptionManager = IspSubscriptionManager(ispState.repository)
