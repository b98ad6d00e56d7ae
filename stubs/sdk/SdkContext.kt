package sdk

import android.content.Context

/** Facebook SDK `FacebookSdk`'s application context, set when the SDK starts. */
object SdkContext {
    @Volatile
    private var context: Context? = null

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    fun applicationContext(): Context =
        context ?: throw IllegalStateException("The SDK has not been initialized, call initialize() first")
}
