package app.handlers

import analytics2.Tracker
import analytics2.TrackedEvent
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Leaves each analytics event in Crashlytics' log, so a crash report shows the events before it,
 * and records the errors events carry. Without a configured Firebase app it does nothing.
 */
class FirebaseHandler(val context: Context) : Tracker {
    override fun isEnabled(): Boolean = FirebaseApp.getApps(context).isNotEmpty()

    override fun start() = Unit

    override fun track(event: TrackedEvent) {
        if (!isEnabled()) return
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log("${event.name} ${event.properties.orEmpty()}")
        event.exception?.let { crashlytics.recordException(it) }
    }

    override fun dispatch(reason: Int) = Unit
}
