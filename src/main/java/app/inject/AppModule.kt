package app.inject

import android.content.Context

/** The application context, the DI graph's one outside input. */
class AppModule(@JvmField val context: Context)
