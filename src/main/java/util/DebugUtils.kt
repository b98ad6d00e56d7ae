package util

import android.content.Context
import android.content.pm.ApplicationInfo

object DebugUtils {
    /** True for a debuggable build of the app (android:debuggable). */
    fun isDebuggable(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
