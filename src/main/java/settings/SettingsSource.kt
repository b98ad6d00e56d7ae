package settings

import android.content.Context
import android.content.SharedPreferences

/** The user's app settings, kept on the device. */
class SettingsSource(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
}
