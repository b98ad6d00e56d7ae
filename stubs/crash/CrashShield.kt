package crash

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Facebook SDK `CrashShieldHandler`: an object whose callback threw is marked crashing and its
 * later callbacks are skipped, so an SDK fault never takes the app down.
 */
object CrashShield {
    private val crashingObjects: MutableSet<Any> = Collections.synchronizedSet(
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    )

    fun isObjectCrashing(o: Any): Boolean = o in crashingObjects

    fun handleThrowable(o: Any, t: Throwable) {
        crashingObjects.add(o)
        Log.e("CrashShield", "Callback of ${o.javaClass.name} failed; it is disabled from now on", t)
    }
}
