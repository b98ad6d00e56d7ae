package og

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import mobile.feature.player.brightcove.BitmovinPlayerActivity
import app.activation.events.MultiActionHandler

// Sends taps in the pointer input scope to the activity's tap handler.
suspend fun ContentTokenCollector(
    activity: BitmovinPlayerActivity,
    scope: PointerInputScope,
) {
    // Suspends for as long as pointer input runs, and each tap calls the handler.
    scope.detectTapGestures(onTap = { MultiActionHandler(activity, 17)(it) })
}
