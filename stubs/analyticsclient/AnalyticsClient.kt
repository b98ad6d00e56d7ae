package analyticsclient

import com.amplitude.android.Amplitude
import com.amplitude.common.Logger

/** Amplitude's analytics client. */
typealias AnalyticsClient = Amplitude

/** `getLogger()` */
fun Amplitude.logger(): Logger = logger

/** Amplitude's detector of rage and dead clicks (what the window callbacks report interactions to). */
typealias InteractionConfig = com.amplitude.android.FrustrationInteractionsDetector
