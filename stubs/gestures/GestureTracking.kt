@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package gestures

import com.amplitude.android.internal.locators.ViewTargetLocator
import com.amplitude.android.internal.locators.ViewTargetLocators
import com.amplitude.common.Logger

/** Amplitude's gesture tracking defaults (its locators are internal to the SDK, so this is too). */
internal object GestureTracking {
    /** Builds the locators that find the view (or composable) under a tap, for a logger. */
    val detectorsFactory: Lazy<(Logger) -> List<ViewTargetLocator>> = lazy { ViewTargetLocators.ALL }
}
