package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

/**
 * The main activity's result callbacks; [kind] selects the body: 4 the in-app update flow's
 * result, 5 the notification permission answer, 6 the Firebase messaging token.
 */
class ResultCallback<T>(val kind: Int) : ActivityResultCallback<T>, OnCompleteListener<T> {
    override fun onActivityResult(result: T) {
        when (kind) {
            4 -> {
                // A refused or failed update only logs; the app goes on with the installed version.
                val resultCode = (result as ActivityResult).resultCode
                if (resultCode != Activity.RESULT_OK) {
                    Timber.tag("AppUpdate").w("Update flow ended with result %d", resultCode)
                }
            }
            else -> {
                val granted = result as Boolean
                Timber.tag("PushPermission").d("Notification permission granted: %b", granted)
            }
        }
    }

    override fun onComplete(task: Task<T>) {
        if (!task.isSuccessful) {
            Timber.tag("FCM").w(task.exception, "Fetching the messaging token failed")
            return
        }
        Timber.tag("FCM").d("Messaging token: %s", task.result)
    }
}
