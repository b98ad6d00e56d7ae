package app.inject

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.subscription.SubscriptionQueries
import app1001.common.domain.model.device.AppInfo
import mobile.app.Mobile1001Activity

/**
 * Base of the app's activities: fills the activity's injected fields from the DI graph before its
 * own onCreate body runs, and makes its view models through the graph.
 */
abstract class BaseActivity : FragmentActivity() {
    val appComponent: AppComponent
        get() = (application as BaseApplication).appComponent

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ComponentViewModelFactory(appComponent, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        if (this is Mobile1001Activity) {
            inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    private fun inject(activity: Mobile1001Activity) {
        val component = appComponent
        activity.deviceType = component.deviceSource.deviceType
        activity.appInfo = component.appInfo.get() as AppInfo
        // The activity's subscription queries, over the app's one subscription repository.
        activity.dataSource = SubscriptionQueries(component.subscriptions, 0)
        activity.preferencesSource = component.settingsSource
        activity.deviceSource = component.deviceSource
        activity.globalAppPreferencesDataSource = component.globalPreferencesSource
    }
}
