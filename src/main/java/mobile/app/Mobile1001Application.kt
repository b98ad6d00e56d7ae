/*
 * Builds the app's dependency component and, at process start, readies the security provider,
 * logging, process lifecycle observation, analytics and Braze push messaging. buildComponent
 * assembles a fresh AppComponent from two lazy module providers, five grouped dependency lists and
 * a config; the main activity and newImageLoader each call it. The coroutine context comes from
 * applicationScope, created with the application.
 */
package mobile.app

import analytics2.AnalyticsProvider
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import app.activation.events.MultiActionHandler
import app.inject.AppModuleProvider
import app.inject.BaseApplication
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.device.DeviceInfo
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.google.android.gms.security.ProviderInstaller
import component.AppComponent
import component.AppComponentBuilder
import component.ComponentDependencies
import component.ComponentHolder
import config.ComponentConfig
import coroutines.ChannelUtils
import coroutines.CoroutineScopeHolder
import coroutines.context.AppCoroutineContext
import handlers.DefaultHandler
import io.sentry.android.core.performance.AppStartMetrics
import java.security.Security
import lists.ScreenFactory
import logging.DebugLogTree
import observers.AppLifecycleObserver
import org.conscrypt.Conscrypt
import providers.ProviderFactory
import timber.log.Timber
import util.DebugUtils

class Mobile1001Application : BaseApplication(), ComponentHolder, CoroutineScopeHolder {
    val applicationScope = ChannelUtils.createScope()
    /**
     * Must be assigned before onCreate adds it as the process lifecycle observer, else that read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var applicationObserver: AppLifecycleObserver

    override val coroutineContext: AppCoroutineContext
        get() = applicationScope.context

    lateinit var deviceInfo: DeviceInfo
    lateinit var appInfo: AppInfo

    fun buildComponent(): AppComponent {
        DebugUtils.isDebuggable(this)
        val builder = AppComponentBuilder(this)
        // Each provider is wrapped in lazy, so its module is created only when first accessed.
        builder.primaryProvider = lazy(AppModuleProvider(this, 0))
        builder.secondaryProvider = lazy(AppModuleProvider(this, 1))

        val handlers = ArrayList<Any>()
        val secondGroup = ArrayList<Any>()
        val thirdGroup = ArrayList<Any>()
        val fourthGroup = ArrayList<Any>()
        val factories = ArrayList<Any>()
        // Only the first and last groups get entries; the other three are passed empty.
        handlers.add(DefaultHandler.a)
        factories.add(ProviderFactory())
        builder.dependencies = ComponentDependencies(
            ScreenFactory.copyOf(handlers),
            ScreenFactory.copyOf(secondGroup),
            ScreenFactory.copyOf(thirdGroup),
            ScreenFactory.copyOf(fourthGroup),
            ScreenFactory.copyOf(factories)
        )
        builder.config = ComponentConfig()

        return builder.build()
    }

    /** Coil's app-wide image loader is the same one the main screen gets. */
    override fun newImageLoader(): AppComponent = buildComponent()

    override fun onCreate() {
        // Called before super.onCreate and paired with onApplicationPostCreate at the end, so the
        // app-start timing covers the whole of onCreate.
        AppStartMetrics.onApplicationCreate(this)

        super.onCreate()

        // Only below Android 10: Play Services is asked to update the TLS security provider, and
        // if that throws, Conscrypt is inserted at position 1, the highest priority; if both fail,
        // the error is only logged and start-up carries on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            var result: Result<Any> = runCatching { ProviderInstaller.installIfNeeded(this) }
            if (result.exceptionOrNull() != null) {
                // Fall back to Conscrypt when Play Services cannot update the provider
                result = runCatching { Security.insertProviderAt(Conscrypt.newProvider(), 1) }
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                Timber.e(error, "Failed to install security provider")
            }
        }

        // Only debuggable builds get a Timber tree planted here.
        if (DebugUtils.isDebuggable(this)) {
            Timber.plant(DebugLogTree())
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationObserver)
        AnalyticsProvider.initialize { MultiActionHandler(this, 16).invoke(it) }

        val brazeConfigBuilder = BrazeConfig.Builder()
        brazeConfigBuilder.setApiKey("YOUR_BRAZE_API_KEY")
        brazeConfigBuilder.setCustomEndpoint("https://sdk.fra-02.braze.eu")
        brazeConfigBuilder.setHandlePushDeepLinksAutomatically(true)
        brazeConfigBuilder.setIsFirebaseCloudMessagingRegistrationEnabled(true)
        brazeConfigBuilder.setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID")
        brazeConfigBuilder.setPushDeepLinkBackStackActivityEnabled(true)
        // Push deep links open on top of Mobile1001Activity, so going back from them lands on the
        // main screen.
        brazeConfigBuilder.setPushDeepLinkBackStackActivityClass(Mobile1001Activity::class.java)

        Braze.configure(this, brazeConfigBuilder.build())

        // Lets Braze follow each activity's start and stop for session tracking.
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
