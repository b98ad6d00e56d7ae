package H2

import android.content.Context
import context.ContextProvider

/**
 * The generated code's context holder: the application context for classes built without one.
 * [kind] only told the release build's merged holders apart.
 */
@Suppress("UNUSED_PARAMETER")
fun ContextHolder(context: Context, kind: Int): ContextProvider = ContextProvider(context)
