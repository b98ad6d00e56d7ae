package app.inject

import android.content.pm.PackageManager
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.device.DeviceInfo
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import device.DeviceSource
import observers.AppLifecycleObserver
import preferences.GlobalPreferencesSource
import settings.SettingsSource

/**
 * The app-wide DI graph, made once per process by [BaseApplication]. Singletons are made on first
 * use; providers hand out untyped values that the callers cast.
 */
class AppComponent(@JvmField val appModule: AppModule) {
    val globalPreferencesSource: GlobalPreferencesSource by lazy {
        GlobalPreferencesSource(appModule.context)
    }

    val settingsSource: SettingsSource by lazy { SettingsSource(appModule.context) }

    val deviceSource: DeviceSource by lazy { DeviceSource(appModule.context, globalPreferencesSource) }

    /** Follows the process into and out of the foreground. */
    val applicationObserver: AppLifecycleObserver by lazy { AppLifecycleObserver() }

    @JvmField
    val deviceInfo: Provider<Any?> = singleton { deviceSource.deviceInfo() }

    /** The app's label and version name from the package manager. */
    @JvmField
    val appInfo: Provider<Any?> = singleton {
        val context = appModule.context
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (error: PackageManager.NameNotFoundException) {
            null
        }
        AppInfo(context.applicationInfo.loadLabel(context.packageManager).toString(), version.orEmpty())
    }

    companion object {
        /** A provider that makes its value once and then hands out the same one. */
        fun singleton(factory: () -> Any?): Provider<Any?> =
            DoubleCheck.provider(Provider<Any?> { factory() })
    }
}
