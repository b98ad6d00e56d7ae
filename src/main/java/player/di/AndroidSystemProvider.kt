/*
 * Dagger provider that yields an Android object chosen by the type code: the context's
 * AssetManager for 0, a Handler on the supplied Looper for 1, and the context's main Looper for
 * any other value. The wrapped provider must return the type each branch casts to, or get throws
 * ClassCastException.
 */
package player.di

import android.content.Context
import android.os.Handler
import android.os.Looper
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import system.AndroidSystemModule

class AndroidSystemProvider(
    private val module: AndroidSystemModule,
    private val provider: Provider<*>,
    private val type: Int,
) : Provider<Any> {
    override fun get(): Any {
        return when (type) {
            0 -> {
                val context = provider.get() as Context
                context.assets
            }
            1 -> {
                val looper = provider.get() as Looper
                Handler(looper)
            }
            else -> {
                // This branch also requires the provider itself to be an InstanceFactory.
                val context = (provider as InstanceFactory<*>).get() as Context
                context.mainLooper
            }
        }
    }
}
