package V5

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Minified Coil lifecycle observer that resumes [continuation] once the lifecycle starts. */
class c_2(private val continuation: Continuation<Unit>) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        continuation.resume(Unit)
    }
}
