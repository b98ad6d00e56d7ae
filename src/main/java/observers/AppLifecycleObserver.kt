package observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * Follows the whole app (the process lifecycle) into and out of the foreground: the app is in the
 * foreground from its first activity's start until its last activity's stop.
 */
class AppLifecycleObserver : DefaultLifecycleObserver {
    private val foreground = MutableStateFlow(false)

    val isInForeground: StateFlow<Boolean> = foreground.asStateFlow()

    override fun onStart(owner: LifecycleOwner) {
        foreground.value = true
        Timber.tag("AppLifecycle").d("App in foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        foreground.value = false
        Timber.tag("AppLifecycle").d("App in background")
    }
}
