package context

import android.content.Context

/** Hands the application context to classes that are built without one. */
class ContextProvider(context: Context) {
    val context: Context = context.applicationContext ?: context
}
