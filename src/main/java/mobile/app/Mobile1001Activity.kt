/*
 * Hosts the main mobile screen: it sets up the splash, deep-link intake, in-app updates, cast
 * options and the Compose content, and resets the activation view model when destroyed. Launch and
 * new intents are parsed into pendingIntent, which the screen reads as screenState, and the
 * activity's intent is then cleared so it is not handled twice. Play update info is fetched on
 * create and on every resume, with the install-state listener registered only between onResume and
 * onPause; startUpdateFlow runs the flow through updateLauncher. fetchInstallReferrer does nothing
 * more once the referrer is stored as handled; otherwise it connects a referrer client, and
 * handleInstallReferrer reads and reports the referrer and sets referrerChecked whatever the
 * outcome.
 */
package mobile.app

import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import app.dispatch3.FunctionDispatch
import app1001.common.domain.model.Media
import app1001.common.domain.model.isp.ExternalAppMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.activation.ActivationEventHandler
import app.activation.ActivationReset
import app.activation.ActivationViewModel
import app.activation.PlayerOption
import app.containers.SubscriptionLambda
import app.inject.AppUpdateStateListener
import app.inject.AuthNavAction
import app.inject.AuthState2
import app.inject.BaseActivity
import app.inject.DownloadNavAction
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.device.DeviceType
import callbacks.ResultCallback
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.firebase.crashlytics.internal.a_2
import com.google.firebase.messaging.FirebaseMessaging
import coroutines.ChannelUtils
import app.subscription.SubscriptionQueries
import device.DeviceSource
import display.WindowHelper
import intents.IntentParser
import java.util.concurrent.CancellationException
import mobile.app.ui.cast.AlsharCastExpandedActivity
import mobile.app.ui.cast.CastOptionsProvider
import preferences.GlobalPreferencesSource
import app.ads.bridge.MixedAdReferrerHandler
import logging.ErrorReporter
import settings.SettingsSource
import state.MutableValueState
import state.RequestFactory
import timber.log.Timber
import ui.content.ComposableContent
import ui.host.ComposeHost
import util.DebugUtils

class Mobile1001Activity : BaseActivity() {
    /**
     * Obtained lazily from the activity's ViewModelStore, so the same instance outlives
     * configuration changes such as rotation; mainViewModel and the main screen get this one.
     */
    val viewModel: ActivationViewModel by viewModels()
    /**
     * Read in onCreate to choose the orientation, so it must already be assigned by then; reading
     * it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var deviceType: DeviceType
    lateinit var appInfo: AppInfo
    lateinit var dataSource: SubscriptionQueries
    lateinit var preferencesSource: SettingsSource
    lateinit var deviceSource: DeviceSource
    lateinit var globalAppPreferencesDataSource: GlobalPreferencesSource
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Starts at null, meaning no deep link waits; onCreate and onNewIntent put each parsed intent
     * here.
     */
    val pendingIntent: MutableValueState = RequestFactory.create(null)

    /**
     * Written from the referrer coroutines; volatile makes each write visible at once to readers
     * on other threads.
     */
    @Volatile
    var referrerChecked = false
    val castViewModelLazy = lazy(AuthState2(this, 0))
    val installStateListener = AppUpdateStateListener(this)

    var installReferrerClient: InstallReferrerClient? = null

    // Launcher handed to the App Update API
    val updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ResultCallback(4))

    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultCallback(5))

    /** Navigation of the main screen's compose content, made with the activity. */
    val navController: NavHostController by lazy {
        // Built on first access; the Compose and dialog navigators must be registered before a
        // NavHost uses this controller, or composable and dialog destinations cannot be navigated
        // to.
        NavHostController(this).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
        }
    }

    /** The main screen's view model: the activity's own. */
    val mainViewModel get() = viewModel

    fun mainViewModel() = viewModel

    /** The deep link waiting for the main screen, as the screen reads it. */
    val screenState: MutableValueState get() = pendingIntent

    /** Asks for the notification permission where Android requires it (13 and later). */
    fun askPushNotificationPermission() {
        // Below API 33 this is not a runtime permission, and once granted there is nothing to ask;
        // in both cases nothing is launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /** Opens a partner's app, or its store page when it is not installed. */
    fun openExternalApp(metadata: ExternalAppMetadata) {
        FunctionDispatch(1, this, Mobile1001Activity::class.java, "openExternalApp",
            "openExternalApp(Lapp1001/common/domain/model/isp/ExternalAppMetadata;)V", 0, 21).invoke(metadata)
    }

    /** Opens a partner's redirection URL; an empty one falls back to the activation's URL. */
    fun openRedirectionUrl(url: String) {
        FunctionDispatch(1, this, Mobile1001Activity::class.java, "openRedirectionUrl",
            "openRedirectionUrl(Ljava/lang/String;)V", 0, 22).invoke(url)
    }

    /** Plays [media]: on the cast receiver while casting, else in the player activity. */
    fun playContent(media: Media) {
        FunctionDispatch(1, this, Mobile1001Activity::class.java, "playContent",
            "playContent(Lapp1001/common/domain/model/Media;)V", 0, 23).invoke(media)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must run before super.onCreate so the splash theme is swapped in
        // before the activity's content is set up.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        WindowHelper.configure(window, true)

        val isTV = packageManager.hasSystemFeature("android.software.leanback")
        // finishAffinity closes this activity and those beneath it in the task on leanback (TV)
        // devices; the rest of onCreate still runs, since nothing returns here.
        if (isTV) {
            finishAffinity()
        }

        // The splash stays up for as long as the condition passed here returns true; the library
        // checks it before each frame is drawn.
        splashScreen.setKeepOnScreenCondition(a_2(this, 28))

        // Created before the first update query below and before onResume registers the listener,
        // both of which use it.
        appUpdateManager = AppUpdateManagerFactory.create(this)

        viewModel.onEvent(ActivationEventHandler(this))

        val launchIntent = getIntent()
        // A task reopened from recents carries its old intent with
        // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY; parsing it again would replay a deep link already
        // handled.
        val launchedFromHistory =
            ((launchIntent?.flags ?: 0) and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
        // A non-null savedInstanceState means the activity is being recreated, so the launch
        // intent is parsed only on a fresh start.
        if (savedInstanceState == null && !launchedFromHistory) {
            val currentIntent = getIntent()
            val parsedIntent = if (currentIntent != null) {
                IntentParser.parse(currentIntent)
            } else {
                null
            }
            pendingIntent.update(parsedIntent)
        }
        // Later reads of the activity's intent get null instead of the deep link just queued.
        setIntent(null)
        val application = applicationContext as Mobile1001Application
        // buildComponent makes a new AppComponent on each call; this one goes both to the player
        // option event and to the Compose content.
        val appComponent = application.buildComponent()
        viewModel.onEvent(PlayerOption(this, appComponent))
        val updateInfoTask =
            appUpdateManager.getAppUpdateInfo()
        val onUpdateInfo = AuthNavAction(this, 0)
        // This check runs once per creation; onResume repeats it with a different AuthNavAction
        // argument.
        updateInfoTask.addOnSuccessListener { appUpdateInfo ->
            onUpdateInfo.invoke(appUpdateInfo)
        }
        // 1 = portrait, -1 = unspecified
        val orientation = when (deviceType) {
            DeviceType.Mobile -> 1
            else -> -1
        }
        setRequestedOrientation(orientation)

        CastOptionsProvider.d = false
        // The cast notification's tap target and the expanded controller both open
        // AlsharCastExpandedActivity, so a cast session always returns to the same full-screen
        // controller.
        val castMediaOptionsBuilder = CastMediaOptions.Builder()
        castMediaOptionsBuilder.setImagePicker(CastOptionsProvider.g)
        val notificationOptionsBuilder = NotificationOptions.Builder()
        notificationOptionsBuilder.setTargetActivityClassName(AlsharCastExpandedActivity::class.java.name)
        val notificationOptions = notificationOptionsBuilder.build()
        castMediaOptionsBuilder.setNotificationOptions(notificationOptions)
        castMediaOptionsBuilder.setExpandedControllerActivityClassName(AlsharCastExpandedActivity::class.java.name)
        val castMediaOptions = castMediaOptionsBuilder.build()
        CastOptionsProvider.h = castMediaOptions
        val content = SubscriptionLambda(10, this, appComponent)
        ComposeHost.setContent(this, ComposableContent(330429133, content, true))

        // Only debuggable builds request the Firebase Messaging registration token.
        if (DebugUtils.isDebuggable(this)) {
            val messaging = FirebaseMessaging.getInstance()
            messaging.getToken().addOnCompleteListener(ResultCallback(6))
        }
        // Launched in lifecycleScope, so the block is cancelled when the activity is destroyed.
        ChannelUtils.launch(lifecycleScope, block = DownloadNavAction(this, null))
    }

    override fun onDestroy() {
        // Sent on every destroy, including recreation after a configuration change, while the same
        // view model instance survives it.
        viewModel.onEvent(ActivationReset)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent reopened from history is ignored for the same reason as in onCreate: its deep
        // link was already handled.
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
            return
        }
        // Replaces any deep link still waiting, so only the newest intent is kept.
        pendingIntent.update(IntentParser.parse(intent))
        setIntent(null)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the listener hears install-state updates only while the
        // activity is in the foreground and is not left on the manager afterwards.
        appUpdateManager.unregisterListener(installStateListener)
    }

    override fun onResume() {
        super.onResume()
        appUpdateManager.registerListener(installStateListener)

        // Re-queried on each resume, since update availability or progress may have changed while
        // the activity was in the background.
        val updateInfoTask = appUpdateManager.appUpdateInfo
        val onUpdateInfo = AuthNavAction(this, 1)
        updateInfoTask.addOnSuccessListener {
            onUpdateInfo.invoke(it)
        }
    }

    suspend fun fetchInstallReferrer() {
        // Once an earlier run stored the referrer as handled, referrerChecked is set at once and
        // no client is opened.
        val handled = globalAppPreferencesDataSource.isInstallReferrerHandled()
        if (handled) {
            referrerChecked = true
            return
        }

        val client = InstallReferrerClient.newBuilder(this).build()
        installReferrerClient = client
        // startConnection returns at once; the outcome arrives later on the listener passed in.
        client.startConnection(MixedAdReferrerHandler(this, 3))
    }

    /**
     * Reads the referrer the Play Store kept for this installation, reports it to analytics and
     * marks it handled, so it is read once per installation. The splash goes when this ends, even
     * if reading failed.
     */
    suspend fun handleInstallReferrer(client: InstallReferrerClient) {
        try {
            // Reading the referrer is a blocking call to the Play Store service, so it runs on the
            // IO dispatcher; a null referrer becomes an empty string.
            val referrer = withContext(Dispatchers.IO) { client.installReferrer.installReferrer }.orEmpty()
            Timber.tag("ReferrerState").d("Install referrer: %s", referrer)
            // Prefixing "?" makes the referrer parse as a URI query: "utm_source=a&utm_medium=b"
            // gives properties utm_source=a and utm_medium=b; an empty referrer gives none, a
            // repeated key keeps only its first value, and a key without "=" is sent with an empty
            // value.
            val parameters = Uri.parse("?" + referrer)
            (AnalyticsProvider.tracker() as CompositeEventDispatcher).track { builder ->
                builder.name = "install_referrer"
                for (key in parameters.queryParameterNames) {
                    builder.addProperty(key, parameters.getQueryParameter(key).orEmpty())
                }
            }
            // Reached only when reading and tracking succeeded, so a failure leaves the flag unset
            // and the next launch tries again.
            globalAppPreferencesDataSource.setInstallReferrerHandled(true)
        } catch (error: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as an error.
            throw error
        } catch (error: Exception) {
            ErrorReporter.report("ReferrerState", error)
        } finally {
            // Runs on success, failure and cancellation alike, so the connection is closed and
            // referrerChecked set in every case.
            client.endConnection()
            referrerChecked = true
        }
    }

    companion object {
        /**
         * Starts a Play update of the given type through the activity's updateLauncher; failures
         * are logged and reported rather than thrown to the caller.
         */
        fun startUpdateFlow(activity: Mobile1001Activity, appUpdateInfo: AppUpdateInfo, updateType: Int) {
            val appUpdateOptions = AppUpdateOptions.newBuilder(updateType)
                .setAllowAssetPackDeletion(true)
                .build()
            try {
                activity.appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    activity.updateLauncher,
                    appUpdateOptions
                )
            } catch (error: Throwable) {
                // The inner try keeps a failure while logging from escaping; that failure is
                // reported instead.
                try {
                    // Cancellations are dropped without a log or report.
                    if (error !is CancellationException) {
                        Timber.tag("runCatchingWithLog")
                        Timber.d(error, "Error: %s", error.message)
                        ErrorReporter.report(null, error)
                    }
                } catch (reportError: Throwable) {
                    ErrorReporter.report(null, reportError)
                }
            }
        }
    }
}
