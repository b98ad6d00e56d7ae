package analyticsclient

import com.amplitude.android.Amplitude
import com.amplitude.common.Logger

/** `getLogger()` */
fun Amplitude.logger(): Logger = logger
