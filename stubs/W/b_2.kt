@file:OptIn(InternalComposeApi::class)

package W

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater

/** R8-merged Compose runtime statics, handed on to the real runtime. */
object b_2 {
    /** `Updater.set(value, block)` on the node being emitted. */
    fun <T, V> r(composer: Composer, value: V, block: T.(V) -> Unit) {
        Updater<T>(composer).set(value, block)
    }

    /** `updateChangedFlags(flags)` */
    fun t(flags: Int): Int = RecomposeScopes.updateChangedFlags(flags)

    /** `SideEffect(effect)`: the effect runs after each successful composition. */
    fun j(effect: () -> Unit, composer: Composer) = composer.recordSideEffect(effect)
}
