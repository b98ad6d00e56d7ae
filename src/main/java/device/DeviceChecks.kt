package device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/** True on a TV (leanback) device: UI mode television, or the leanback system feature. */
fun isTvDevice(context: Context): Boolean {
    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
    if (uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
        return true
    }
    return context.packageManager.hasSystemFeature("android.software.leanback")
}
