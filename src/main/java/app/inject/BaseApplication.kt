package app.inject

import android.app.Application
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.device.DeviceInfo
import mobile.app.Mobile1001Application

/**
 * Base of the app's Application: makes the DI graph and fills the application's injected fields
 * before its own onCreate body runs.
 */
abstract class BaseApplication : Application() {
    lateinit var appComponent: AppComponent
        private set

    override fun onCreate() {
        appComponent = AppComponent(AppModule(this))
        if (this is Mobile1001Application) {
            inject(this)
        }
        super.onCreate()
    }

    private fun inject(application: Mobile1001Application) {
        application.applicationObserver = appComponent.applicationObserver
        application.deviceInfo = appComponent.deviceInfo.get() as DeviceInfo
        application.appInfo = appComponent.appInfo.get() as AppInfo
    }
}
