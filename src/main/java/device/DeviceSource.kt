/*
 * Describes the running device. deviceType classifies it from the leanback check and the screen
 * width, and deviceInfo gathers platform fields, the stored installation id and that type into one
 * DeviceInfo.
 */
package device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import app1001.common.domain.model.device.DeviceInfo
import app1001.common.domain.model.device.DeviceType
import preferences.GlobalPreferencesSource

/** What the app knows of the device it runs on. */
class DeviceSource(
    private val context: Context,
    private val globalPreferences: GlobalPreferencesSource,
) {
    /** TV for leanback devices, Tablet from a 600dp smallest width, else Mobile. */
    val deviceType: DeviceType
        get() = when {
            // This is checked first, so a TV is never classed as Tablet however wide its screen.
            isTvDevice(context) -> DeviceType.TV
            // A smallestScreenWidthDp of 600 gives Tablet, and 599 gives Mobile.
            context.resources.configuration.smallestScreenWidthDp >= 600 -> DeviceType.Tablet
            else -> DeviceType.Mobile
        }

    @SuppressLint("HardwareIds")
    fun deviceInfo(): DeviceInfo {
        val metrics = context.resources.displayMetrics
        // Each nullable platform string falls back to empty. The resolution is width then height
        // in pixels, for example "1080x2400".
        return DeviceInfo(
            id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty(),
            name = Build.DEVICE.orEmpty(),
            model = Build.MODEL.orEmpty(),
            brand = Build.BRAND.orEmpty(),
            manufacturer = Build.MANUFACTURER.orEmpty(),
            os = "Android",
            osVersion = Build.VERSION.RELEASE.orEmpty(),
            osVersionNumber = Build.VERSION.SDK_INT.toString(),
            uuid = globalPreferences.installationId(),
            type = deviceType,
            resolution = "${metrics.widthPixels}x${metrics.heightPixels}",
            userAgent = System.getProperty("http.agent").orEmpty(),
        )
    }
}
