/*
 * Dagger provider that builds a player component selected by type, reading both wrapped providers
 * on every get call. Code 0 builds a PlaylistStore from the player config and playlist settings.
 * Code 1 returns the shared Cast context for the input Context. Any other code wires the player
 * event emitter into the source event emitter.
 */
package player.di

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.google.android.gms.cast.framework.CastContext
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dependency.DependencyCreator
import event.PlayerEventEmitter
import event.SourceEventEmitter
import jd.n_2
import playlist.PlaylistSources
import playlistconfig.PlaylistSettings
import source.SourceWrapper
import store.PlaylistStore
import store.ValueHolder

class PlayerComponentProvider(
    private val provider: Provider<*>,
    private val input: InstanceFactory<*>,
    private val type: Int,
) : Provider<Any> {
    /**
     * Takes its arguments in swapped order and fixes type 2, which selects the emitter-wiring
     * branch.
     */
    constructor(
        input: InstanceFactory<*>,
        provider: Provider<*>,
    ) : this(provider, input, 2)

    override fun get(): Any {
        return when (type) {
            0 -> {
                val config = provider.get() as PlayerConfig
                val playlistConfig = input.get() as PlaylistSettings
                // Each source is unwrapped to its media, so the settings must yield SourceWrapper
                // items.
                val sources = PlaylistSources.sourcesOf(playlistConfig).map { (it as SourceWrapper).media }
                // The autoplay flag is read from the playback config once, when the store is
                // built.
                PlaylistStore(
                    ValueHolder(sources),
                    ValueHolder(n_2.P0(sources)),
                    ValueHolder(config.playbackConfig.isAutoplayEnabled),
                )
            }
            1 -> {
                val dependencyCreator = provider.get() as DependencyCreator
                val context = input.get() as Context
                CastContext.getSharedInstance(context)
            }
            else -> {
                val sourceEventEmitter = input.get() as SourceEventEmitter
                val playerEventEmitter = provider.get() as PlayerEventEmitter
                // Mutates the input's emitter in place and returns that same instance, so each get
                // call rewires it.
                sourceEventEmitter.playerEventEmitter = playerEventEmitter
                sourceEventEmitter
            }
        }
    }
}
